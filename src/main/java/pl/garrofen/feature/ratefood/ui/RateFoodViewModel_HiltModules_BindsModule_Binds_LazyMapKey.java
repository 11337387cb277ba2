package pl.garrofen.feature.ratefood.ui;

/**
 * The name string must equal RateFoodViewModel's qualified name, so moving or renaming the class
 * requires changing it too.
 */
public final class RateFoodViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RateFoodViewModel keepFieldType;

  // Fully qualified name of the lazy class key
  public static String lazyClassKeyName = "pl.garrofen.feature.ratefood.ui.RateFoodViewModel";
}
