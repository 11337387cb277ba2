/*
 * Holds the view model's fully qualified class name as a string, matching the @LazyClassKey on
 * BindsModule.binds.
 */
package pl.garrofen.feature.alacarte.selection.ui.summary;

public final class AlaCarteSelectionSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AlaCarteSelectionSummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.alacarte.selection.ui.summary.AlaCarteSelectionSummaryViewModel";
}
