/*
 * Exposes KeyModule.provide as a stateless factory that always returns true, through one shared
 * instance.
 */
package pl.garrofen.feature.autopay.ui;

import dagger.internal.Factory;

public final class AutoPayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AutoPayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AutoPayViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single instance lazily, when create first reads it.
   */
  private static final class InstanceHolder {
    static final AutoPayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutoPayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
