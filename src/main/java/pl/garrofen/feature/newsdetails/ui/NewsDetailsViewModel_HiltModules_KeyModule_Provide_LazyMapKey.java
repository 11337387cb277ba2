/*
 * Records the key for KeyModule's map entry as the NewsDetailsViewModel class name string,
 * matching BindsModule's key.
 */
package pl.garrofen.feature.newsdetails.ui;

public final class NewsDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static NewsDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.newsdetails.ui.NewsDetailsViewModel";
}
