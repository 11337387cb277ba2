/*
 * Wraps KeyModule.provide as a Dagger factory so the key-set entry can be requested lazily. Every
 * get call delegates to provide and boxes its constant result. Only one factory instance exists,
 * built on first use of create.
 */
package pl.garrofen.feature.login.ui.model;

import dagger.internal.Factory;

public final class LoginChooseCateringFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginChooseCateringFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This always returns true because KeyModule.provide does; the value is only a marker.
   */
  public static boolean provide() {
    return LoginChooseCateringFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LoginChooseCateringFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginChooseCateringFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
