package pl.garrofen.feature.canceldelivery.ui;

public final class CancelDeliveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Holds a reference to the key class so it is kept alongside its name.
  static CancelDeliveryViewModel keepFieldType;

  /**
   * The lazy map key is matched by this string, so it must equal the fully qualified class name
   * exactly.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.canceldelivery.ui.CancelDeliveryViewModel";
}
