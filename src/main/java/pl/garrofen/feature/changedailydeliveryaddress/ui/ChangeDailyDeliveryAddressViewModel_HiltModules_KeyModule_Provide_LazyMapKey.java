/*
 * Holds the class-name string that keys this view model's entry in the key-set map.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui;

public final class ChangeDailyDeliveryAddressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChangeDailyDeliveryAddressViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.changedailydeliveryaddress.ui.ChangeDailyDeliveryAddressViewModel";
}
