/*
 * Holds the view model's fully qualified class name as a string, matching the @LazyClassKey on
 * KeyModule.provide.
 */
package pl.garrofen.feature.alacarte.selection.ui.summary;

public final class AlaCarteSelectionSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AlaCarteSelectionSummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.alacarte.selection.ui.summary.AlaCarteSelectionSummaryViewModel";
}
