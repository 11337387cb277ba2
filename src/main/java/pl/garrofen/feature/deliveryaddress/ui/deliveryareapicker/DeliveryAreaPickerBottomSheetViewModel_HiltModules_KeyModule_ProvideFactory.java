/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. The factory keeps no state, so
 * create() returns one shared instance from a nested holder class, and get() boxes the module's
 * result.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker;

import dagger.internal.Factory;

public final class DeliveryAreaPickerBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryAreaPickerBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryAreaPickerBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first access to INSTANCE, which gives lazy, thread-safe
   * creation without locking.
   */
  private static final class InstanceHolder {
    static final DeliveryAreaPickerBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryAreaPickerBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
