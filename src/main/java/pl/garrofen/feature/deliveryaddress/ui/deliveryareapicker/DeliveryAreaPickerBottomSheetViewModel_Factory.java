/*
 * Builds DeliveryAreaPickerBottomSheetViewModel from two providers, one for a SavedStateHandle and
 * one for a DeliveryAreaPickerMapper. get() resolves both and passes them to newInstance() in the
 * order the view model constructor expects. create() only wraps the providers, and nothing is
 * resolved until get() is called.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.mapper.DeliveryAreaPickerMapper;

public final class DeliveryAreaPickerBottomSheetViewModel_Factory implements Factory<DeliveryAreaPickerBottomSheetViewModel> {
  /**
   * Provider of the SavedStateHandle that is passed as the first constructor argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DeliveryAreaPickerMapper> deliveryAreaPickerMapperProvider;

  public DeliveryAreaPickerBottomSheetViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeliveryAreaPickerMapper> deliveryAreaPickerMapperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.deliveryAreaPickerMapperProvider = deliveryAreaPickerMapperProvider;
  }

  @Override
  public DeliveryAreaPickerBottomSheetViewModel get() {
    // Both dependencies are resolved on every call, so each get() returns a new view model
    // instance.
    return newInstance(savedStateHandleProvider.get(), deliveryAreaPickerMapperProvider.get());
  }

  public static DeliveryAreaPickerBottomSheetViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeliveryAreaPickerMapper> deliveryAreaPickerMapperProvider) {
    return new DeliveryAreaPickerBottomSheetViewModel_Factory(savedStateHandleProvider, deliveryAreaPickerMapperProvider);
  }

  public static DeliveryAreaPickerBottomSheetViewModel newInstance(SavedStateHandle savedStateHandle,
      DeliveryAreaPickerMapper deliveryAreaPickerMapper) {
    // The argument order follows the constructor. The two parameter types differ, so swapping them
    // would not compile.
    return new DeliveryAreaPickerBottomSheetViewModel(savedStateHandle, deliveryAreaPickerMapper);
  }
}
