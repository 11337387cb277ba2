/*
 * Holds the view model's fully qualified name as KeyModule's lazy map key, plus a field that keeps
 * that type referenced.
 */
package pl.garrofen.feature.chooseadditions.details.ui;

public final class ChooseAdditionsDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChooseAdditionsDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.chooseadditions.details.ui.ChooseAdditionsDetailsViewModel";
}
