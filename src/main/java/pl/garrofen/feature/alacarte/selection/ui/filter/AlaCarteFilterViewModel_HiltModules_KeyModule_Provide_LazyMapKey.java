/*
 * Names AlaCarteFilterViewModel by its fully qualified class name for KeyModule's lazy class key,
 * next to a static field of that type.
 */
package pl.garrofen.feature.alacarte.selection.ui.filter;

public final class AlaCarteFilterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.alacarte.selection.ui.filter.AlaCarteFilterViewModel";

  static AlaCarteFilterViewModel keepFieldType;
}
