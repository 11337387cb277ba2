/*
 * Supplies the constant true from KeyModule.provide as a Factory. One shared instance is created
 * lazily by the holder class on the first create call.
 */
package pl.garrofen.feature.userdata.ui;

import dagger.internal.Factory;

public final class UserDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserDataViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java runs the holder's class initialization only once, even under concurrent first calls, so
   * all callers see the same instance.
   */
  private static final class InstanceHolder {
    static final UserDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
