/*
 * Wraps KeyModule.provide() as a Dagger factory. create() returns one lazily created instance, and
 * its get() returns the module's constant true, boxed to Boolean.
 */
package pl.garrofen.feature.ratefood.ui;

import dagger.internal.Factory;

public final class RateFoodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RateFoodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RateFoodViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RateFoodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RateFoodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
