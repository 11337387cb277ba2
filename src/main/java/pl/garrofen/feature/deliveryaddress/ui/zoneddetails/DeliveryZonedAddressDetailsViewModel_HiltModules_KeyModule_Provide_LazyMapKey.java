/*
 * Records the view model's fully qualified name as the lazy map key; it must equal that class's
 * name exactly.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails;

public final class DeliveryZonedAddressDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DeliveryZonedAddressDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsViewModel";
}
