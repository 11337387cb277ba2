/*
 * Holds the BindsModule map key as a fully qualified class name. keepFieldType is declared with
 * the view model's type, so the code references that class directly rather than only naming it in
 * the string.
 */
package pl.garrofen.feature.selectdeliveryaddress.ui;

public final class SelectDeliveryAddressViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SelectDeliveryAddressViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.selectdeliveryaddress.ui.SelectDeliveryAddressViewModel";
}
