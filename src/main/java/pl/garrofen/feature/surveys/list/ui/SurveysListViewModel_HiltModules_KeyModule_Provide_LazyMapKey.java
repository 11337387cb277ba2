/*
 * Repeats the BindsModule key string, so both map entries share SurveysListViewModel's key.
 */
package pl.garrofen.feature.surveys.list.ui;

public final class SurveysListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SurveysListViewModel keepFieldType = null;

  public static String lazyClassKeyName = "pl.garrofen.feature.surveys.list.ui.SurveysListViewModel";
}
