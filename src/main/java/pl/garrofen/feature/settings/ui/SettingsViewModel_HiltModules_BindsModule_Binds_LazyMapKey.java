/*
 * Records the lazy class key name, with a field of that class type, for the binds map entry.
 */
package pl.garrofen.feature.settings.ui;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.settings.ui.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
