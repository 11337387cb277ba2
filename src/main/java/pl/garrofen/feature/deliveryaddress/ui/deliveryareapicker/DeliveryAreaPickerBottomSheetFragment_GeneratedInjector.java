package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker;

/**
 * Injection entry point for the bottom sheet; it declares only the fragment-typed inject method.
 */
public interface DeliveryAreaPickerBottomSheetFragment_GeneratedInjector {
  void injectDeliveryAreaPickerBottomSheetFragment(
      DeliveryAreaPickerBottomSheetFragment deliveryAreaPickerBottomSheetFragment);
}
