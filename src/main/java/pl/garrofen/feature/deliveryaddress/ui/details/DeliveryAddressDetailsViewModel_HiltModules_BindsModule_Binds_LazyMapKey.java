/*
 * Holds the fully qualified ViewModel class name used as the lazy key for the BindsModule map
 * entry, along with an unassigned static field of the ViewModel type.
 */
package pl.garrofen.feature.deliveryaddress.ui.details;

public final class DeliveryAddressDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DeliveryAddressDetailsViewModel keepFieldType;

  public static String lazyClassKeyName =  "pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsViewModel";
}
