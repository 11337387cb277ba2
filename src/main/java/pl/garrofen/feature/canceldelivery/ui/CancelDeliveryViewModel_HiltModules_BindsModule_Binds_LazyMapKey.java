/*
 * Holds the view model's fully qualified name, the string form of the lazy class map key.
 */
package pl.garrofen.feature.canceldelivery.ui;

public final class CancelDeliveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.canceldelivery.ui.CancelDeliveryViewModel";

  static CancelDeliveryViewModel keepFieldType;
}
