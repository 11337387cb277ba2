/*
 * Stateless Dagger factory for the KeyModule entry. get() boxes the true returned by
 * KeyModule.provide(), and create() always returns one shared instance held in a nested class,
 * built the first time that class is used.
 */
package pl.garrofen.feature.main;

import dagger.internal.Factory;

public final class HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
