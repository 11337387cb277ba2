/*
 * Holds the key name and a typed field for the lazy class key of KeyModule.provide.
 */
package pl.garrofen.feature.settings.ui;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.settings.ui.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
