/*
 * Keeps BmrFactorViewModel's fully qualified name as a string, beside a static field of that type.
 */
package pl.garrofen.feature.bmrcalculator.result.ui;

public final class BmrFactorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.bmrcalculator.result.ui.BmrFactorViewModel";

  static BmrFactorViewModel keepFieldType;
}
