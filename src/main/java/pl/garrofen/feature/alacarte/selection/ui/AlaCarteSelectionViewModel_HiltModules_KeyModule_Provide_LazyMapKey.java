/*
 * Stores AlaCarteSelectionViewModel's fully qualified name as the string key used by Dagger's lazy
 * class map.
 */
package pl.garrofen.feature.alacarte.selection.ui;

public final class AlaCarteSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AlaCarteSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionViewModel";
}
