/*
 * Records the key for BindsModule's map entry as the NewsDetailsViewModel class name string.
 */
package pl.garrofen.feature.newsdetails.ui;

public final class NewsDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static NewsDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.newsdetails.ui.NewsDetailsViewModel";
}
