/*
 * Records the binds map key as the view model's full class name, plus a field typed to that class.
 */
package pl.garrofen.feature.deliveryaddress.ui.list;

public final class DeliveryAddressListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DeliveryAddressListViewModel keepFieldType;


  public static String lazyClassKeyName = "pl.garrofen.feature.deliveryaddress.ui.list.DeliveryAddressListViewModel";


}
