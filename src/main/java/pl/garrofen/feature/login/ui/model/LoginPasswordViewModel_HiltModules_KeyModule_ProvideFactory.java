/*
 * Turns KeyModule.provide into a lazily shared Dagger factory. get calls provide, which returns
 * the constant true as a key-set marker. create always hands back the single InstanceHolder
 * instance.
 */
package pl.garrofen.feature.login.ui.model;

import dagger.internal.Factory;

public final class LoginPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoginPasswordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LoginPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
