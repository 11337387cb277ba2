/*
 * Holds the view model's fully qualified class name as a string map key.
 */
package pl.garrofen.feature.autopay.ui;

public final class AutoPayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.autopay.ui.AutoPayViewModel";

  static AutoPayViewModel keepFieldType;
}
