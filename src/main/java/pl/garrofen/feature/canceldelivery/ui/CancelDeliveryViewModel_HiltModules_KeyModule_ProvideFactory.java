/*
 * Wraps KeyModule's constant true as a Factory. get boxes the result of provide, which delegates
 * to KeyModule.provide, and create returns one shared instance.
 */
package pl.garrofen.feature.canceldelivery.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CancelDeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelDeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelDeliveryViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is built when this holder class is first initialized, on the first create call.
  private static final class InstanceHolder {
    static final CancelDeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelDeliveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
