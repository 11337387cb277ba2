/*
 * Records, as a string, the class-name key under which this view model is bound into the view
 * model map.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui;

public final class ChangeDailyDeliveryAddressViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Only the declared type of this field matters, and nothing here assigns it.
   */
  static ChangeDailyDeliveryAddressViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.changedailydeliveryaddress.ui.ChangeDailyDeliveryAddressViewModel";
}
