/*
 * Holds the view model's class name as a string key, plus an unused field typed
 * WebContentViewModel.
 */
package pl.garrofen.feature.webcontent.ui;

public final class WebContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static WebContentViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.webcontent.ui.WebContentViewModel";
}
