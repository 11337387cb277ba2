package pl.garrofen.feature.disabled;

public final class OrderDisabledViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the class used as the lazy map key.
  static OrderDisabledViewModel keepFieldType;

  /**
   * Must match OrderDisabledViewModel's fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.disabled.OrderDisabledViewModel";
}
