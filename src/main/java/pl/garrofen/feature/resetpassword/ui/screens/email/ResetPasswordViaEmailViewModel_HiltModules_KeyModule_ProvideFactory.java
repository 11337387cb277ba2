/*
 * Exposes KeyModule.provide() as a Dagger factory so the key-set entry for
 * ResetPasswordViaEmailViewModel can be wired into the graph.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email;

import dagger.internal.Factory;

/**
 * A generated factory to provide bindings for the key of a {@dagger.multibindings.LazyClassKey} used with a {@dagger.multibindings.IntoMap}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordViaEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetPasswordViaEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetPasswordViaEmailViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this holder once, on the first create() call, so every create() returns
  // the same stateless instance.
  private static final class InstanceHolder {
    static final ResetPasswordViaEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordViaEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
