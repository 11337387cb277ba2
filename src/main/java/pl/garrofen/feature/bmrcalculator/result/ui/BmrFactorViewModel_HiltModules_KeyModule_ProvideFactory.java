/*
 * Adapts KeyModule.provide to Dagger's Factory interface: get() boxes the constant that provide()
 * returns, and create() hands out one shared instance. That instance is held in a nested holder
 * class, which the JVM initializes only on first access.
 */
package pl.garrofen.feature.bmrcalculator.result.ui;

import dagger.internal.Factory;

public final class BmrFactorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BmrFactorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BmrFactorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BmrFactorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BmrFactorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
