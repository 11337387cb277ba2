/*
 * Holds the view model's fully qualified class name as a string map key.
 */
package pl.garrofen.feature.autopay.ui;

public final class AutoPayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.autopay.ui.AutoPayViewModel";

  static AutoPayViewModel keepFieldType;
}
