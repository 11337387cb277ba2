/*
 * Factory that returns the Boolean from OrderViewModel_HiltModules.KeyModule.provide(). create()
 * always hands out one shared instance, which the nested holder class builds the first time it is
 * accessed.
 */
package pl.garrofen.feature.order.ui;

import dagger.internal.Factory;

public final class OrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provide() is autoboxed on every get() call.
    return provide();
  }

  public static OrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
