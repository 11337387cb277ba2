/*
 * Supplies the constant true that marks this view model's key in the key-set map, by delegating to
 * KeyModule.provide. Callers get one shared, stateless factory through create.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui;

import dagger.internal.Factory;

public final class ChangeDailyDeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeDailyDeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeDailyDeliveryAddressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only when create first touches it, so the single instance is
   * built lazily by JVM class initialisation.
   */
  private static final class InstanceHolder {
    static final ChangeDailyDeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeDailyDeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
