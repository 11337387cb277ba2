/*
 * Holds the RemindersViewModel class name used as the lazy map key of BindsModule's binding.
 */
package pl.garrofen.feature.reminders.ui;

public final class RemindersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.reminders.ui.RemindersViewModel";

  static RemindersViewModel keepFieldType;
}
