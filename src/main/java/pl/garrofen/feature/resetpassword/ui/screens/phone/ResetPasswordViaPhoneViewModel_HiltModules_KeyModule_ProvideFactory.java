/*
 * Supplies the always-true key-set entry from KeyModule through one shared factory instance,
 * returned by create from a holder class.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone;

import dagger.internal.Factory;

public final class ResetPasswordViaPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetPasswordViaPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetPasswordViaPhoneViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes the holder on first use, so the shared instance is created lazily and only
   * once.
   */
  private static final class InstanceHolder {
    static final ResetPasswordViaPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordViaPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
