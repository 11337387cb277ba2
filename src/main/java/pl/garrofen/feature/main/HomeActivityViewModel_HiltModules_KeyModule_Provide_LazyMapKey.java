/*
 * Holds HomeActivityViewModel's fully qualified name as the lazy class key for KeyModule.
 */
package pl.garrofen.feature.main;

public final class HomeActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.main.HomeActivityViewModel";

  static HomeActivityViewModel keepFieldType;
}
