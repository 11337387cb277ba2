/*
 * Exposes KeyModule.provide as a Dagger Factory<Boolean>. get() and the static provide both
 * delegate to it, and create returns one shared instance kept in a nested holder class.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseADeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChooseADeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChooseADeliveryAddressViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is built when the holder class is first initialized, which the JVM does once, on the
  // first create call.
  private static final class InstanceHolder {
    static final ChooseADeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseADeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
