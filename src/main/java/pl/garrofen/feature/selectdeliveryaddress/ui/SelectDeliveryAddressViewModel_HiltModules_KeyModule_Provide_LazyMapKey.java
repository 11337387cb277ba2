/*
 * The key name for KeyModule's entry. It must match the BindsModule string exactly, or the view
 * model and its key-set flag will not line up.
 */
package pl.garrofen.feature.selectdeliveryaddress.ui;

public final class SelectDeliveryAddressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SelectDeliveryAddressViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.selectdeliveryaddress.ui.SelectDeliveryAddressViewModel";
}
