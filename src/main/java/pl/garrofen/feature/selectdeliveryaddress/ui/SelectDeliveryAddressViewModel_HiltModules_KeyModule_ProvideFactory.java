/*
 * Exposes KeyModule's constant true as a Factory<Boolean>, with both get() and the static
 * provide() delegating to KeyModule.provide(). create returns one shared instance, kept in a
 * nested holder class. That instance is built only when create first touches the holder.
 */
package pl.garrofen.feature.selectdeliveryaddress.ui;

import dagger.internal.Factory;

public final class SelectDeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectDeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectDeliveryAddressViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectDeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectDeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
