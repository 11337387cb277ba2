/*
 * Holds the fully qualified class name used as the lazy map key for the BindsModule binding. The
 * typed static field keeps a reference to the view-model class.
 */
package pl.garrofen.feature.selectdietowner.ui;

public final class SelectDietOwnerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("deprecation")
  static SelectDietOwnerViewModel keepFieldType;

  @SuppressWarnings("deprecation")
  public static String lazyClassKeyName = "pl.garrofen.feature.selectdietowner.ui.SelectDietOwnerViewModel";
}
