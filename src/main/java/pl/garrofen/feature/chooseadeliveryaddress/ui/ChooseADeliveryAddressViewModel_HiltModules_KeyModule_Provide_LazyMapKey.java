package pl.garrofen.feature.chooseadeliveryaddress.ui;

public final class ChooseADeliveryAddressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Only the declared type matters. It ties the key string below to the view model class.
   */
  static ChooseADeliveryAddressViewModel keepFieldType;

  // Class name of the view model used as the lazy map key.
  public static String lazyClassKeyName = "pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressViewModel";
}
