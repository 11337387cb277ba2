package pl.garrofen.feature.surveys.summary.ui;

/**
 * Holds the class key name of the ViewModel bound in BindsModule.
 */
public final class SurveySummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SurveySummaryViewModel keepFieldType;

  /**
   * This must match the view model's fully qualified name, or the keyed lookup misses.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.surveys.summary.ui.SurveySummaryViewModel";
}
