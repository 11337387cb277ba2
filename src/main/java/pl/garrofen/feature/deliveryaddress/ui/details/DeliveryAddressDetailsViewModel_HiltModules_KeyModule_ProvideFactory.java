/*
 * Supplies the KeyModule marker value to Dagger. get() and provide() both delegate to
 * KeyModule.provide(), which returns true.
 */
package pl.garrofen.feature.deliveryaddress.ui.details;

import dagger.internal.Factory;

public final class DeliveryAddressDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryAddressDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the one shared factory. The JVM builds it when InstanceHolder is first
    // used, so nothing is built before create() is called.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryAddressDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DeliveryAddressDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryAddressDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
