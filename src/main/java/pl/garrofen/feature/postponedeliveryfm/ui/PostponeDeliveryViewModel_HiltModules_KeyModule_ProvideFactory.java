/*
 * Supplies the KeyModule marker value to the dependency graph as a boxed Boolean by delegating to
 * KeyModule.provide.
 */
package pl.garrofen.feature.postponedeliveryfm.ui;

import dagger.internal.Factory;

public final class PostponeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PostponeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller. The holder class
    // creates it the first time create is called.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PostponeDeliveryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PostponeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostponeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
