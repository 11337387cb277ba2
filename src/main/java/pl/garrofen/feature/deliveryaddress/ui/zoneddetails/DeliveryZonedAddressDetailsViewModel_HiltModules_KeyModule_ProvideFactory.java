/*
 * Exposes KeyModule.provide() to Dagger as a Factory<Boolean>. get() and the static provide() both
 * delegate to it, so each always yields true. Having no dependencies, create() returns the single
 * instance that InstanceHolder creates on first access.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails;

import dagger.internal.Factory;

public final class DeliveryZonedAddressDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryZonedAddressDetailsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryZonedAddressDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DeliveryZonedAddressDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryZonedAddressDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
