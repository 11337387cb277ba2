/*
 * Supplies the Boolean entry for KeyModule's map binding from one shared instance. create returns
 * the single instance that the holder class builds on first use. get and the static provide both
 * delegate to KeyModule.provide, so every call yields true.
 */
package pl.garrofen.feature.selectpickuppoint.ui;

import dagger.internal.Factory;

public final class SelectPickupPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectPickupPointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectPickupPointViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectPickupPointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectPickupPointViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
