/*
 * Holds the view model's class name as the string key for KeyModule's binding, plus an unused
 * typed field.
 */
package pl.garrofen.feature.webcontent.ui;

public final class WebContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static WebContentViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.webcontent.ui.WebContentViewModel";
}
