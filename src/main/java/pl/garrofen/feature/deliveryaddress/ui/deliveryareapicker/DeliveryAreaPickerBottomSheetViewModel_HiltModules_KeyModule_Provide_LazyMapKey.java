/*
 * Names, as a fully qualified class string, the view model key for KeyModule's key set entry, with
 * a static field typed as that view model.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker;

public final class DeliveryAreaPickerBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DeliveryAreaPickerBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.DeliveryAreaPickerBottomSheetViewModel";
}
