package pl.garrofen.feature.ratefood.ui;

/**
 * The name string must stay in step with RateFoodViewModel's qualified name, as in the binds-side
 * key.
 */
public final class RateFoodViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RateFoodViewModel keepFieldType;

  // Fully qualified name of the lazy class key
  public static String lazyClassKeyName = "pl.garrofen.feature.ratefood.ui.RateFoodViewModel";
}
