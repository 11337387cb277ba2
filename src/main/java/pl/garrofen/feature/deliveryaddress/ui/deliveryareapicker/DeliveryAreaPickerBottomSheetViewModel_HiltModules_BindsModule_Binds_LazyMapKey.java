/*
 * Holds the fully qualified class name that keys the BindsModule map entry, plus a static field
 * typed as that view model.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker;

public final class DeliveryAreaPickerBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DeliveryAreaPickerBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.DeliveryAreaPickerBottomSheetViewModel";
}
