/*
 * Holds HomeActivityViewModel's fully qualified name as the lazy class key for BindsModule.
 */
package pl.garrofen.feature.main;

public final class HomeActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.main.HomeActivityViewModel";

  static HomeActivityViewModel keepFieldType;
}
