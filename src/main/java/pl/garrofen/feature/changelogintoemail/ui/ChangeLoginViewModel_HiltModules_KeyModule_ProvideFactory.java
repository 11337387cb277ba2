/*
 * Supplies the constant true for this view model's key-set entry by delegating to
 * KeyModule.provide. create always returns the same stateless instance.
 */
package pl.garrofen.feature.changelogintoemail.ui;

import dagger.internal.Factory;

public final class ChangeLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeLoginViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is built lazily, the first time create loads this holder class.
   */
  private static final class InstanceHolder {
    static final ChangeLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
