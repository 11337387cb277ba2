package pl.garrofen.feature.surveys.summary.ui;

/**
 * Holds the class key name of the ViewModel provided in KeyModule.
 */
public final class SurveySummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SurveySummaryViewModel keepFieldType;

  /**
   * This must equal the name in the BindsModule key holder so that both maps use the same key.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.surveys.summary.ui.SurveySummaryViewModel";
}
