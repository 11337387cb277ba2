/*
 * Entry point that Hilt installs in the fragment component so that a
 * DeliveryAreaPickerBottomSheetFragment can have its fields injected through the single method
 * below.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DeliveryAreaPickerBottomSheetFragment.class
)
public interface DeliveryAreaPickerBottomSheetFragment_GeneratedInjector {
  /**
   * Takes the fragment instance and fills its injectable fields from the fragment component.
   */
  void injectDeliveryAreaPickerBottomSheetFragment(
      DeliveryAreaPickerBottomSheetFragment deliveryAreaPickerBottomSheetFragment);
}
