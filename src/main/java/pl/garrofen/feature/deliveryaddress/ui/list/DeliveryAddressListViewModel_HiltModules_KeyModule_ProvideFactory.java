/*
 * Supplies the KeyModule flag to Dagger as a Boolean; get() boxes the true returned by
 * KeyModule.provide(), and create() hands out one shared factory with no state.
 */
package pl.garrofen.feature.deliveryaddress.ui.list;

import dagger.internal.Factory;

public final class DeliveryAddressListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryAddressListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryAddressListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created lazily, on the first call to create().
   */
  private static final class InstanceHolder {
    static final DeliveryAddressListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryAddressListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
