/*
 * Holds SurveysListViewModel's fully qualified name as a string key, which must be updated if the
 * class moves.
 */
package pl.garrofen.feature.surveys.list.ui;

public final class SurveysListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SurveysListViewModel keepFieldType = null;

  public static String lazyClassKeyName = "pl.garrofen.feature.surveys.list.ui.SurveysListViewModel";
}
