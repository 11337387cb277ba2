/*
 * Supplies StartActivityViewModel's key-set marker as a Factory<Boolean> by delegating to
 * KeyModule.provide.
 */
package pl.garrofen.feature.login.ui;

import dagger.internal.Factory;

public final class StartActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the shared stateless instance until create() first runs, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    static final StartActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
