/*
 * Stores AlaCarteMealDetailsViewModel's qualified name as the string form of the KeyModule lazy
 * class map key.
 */
package pl.garrofen.feature.alacarte.selection.ui.details;

public final class AlaCarteMealDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AlaCarteMealDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.alacarte.selection.ui.details.AlaCarteMealDetailsViewModel";
}
