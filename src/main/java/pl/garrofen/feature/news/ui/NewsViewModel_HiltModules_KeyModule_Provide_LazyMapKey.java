/*
 * Carries the same NewsViewModel key name for the KeyModule binding.
 */
package pl.garrofen.feature.news.ui;

public final class NewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NewsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.news.ui.NewsViewModel";
}
