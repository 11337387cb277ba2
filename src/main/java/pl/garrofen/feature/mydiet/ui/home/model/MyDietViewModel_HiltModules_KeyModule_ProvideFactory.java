/*
 * Exposes KeyModule.provide() as a Dagger Factory for the key-set entry. create() always returns
 * one shared instance, which is built on first use through the holder class's static initializer.
 */
package pl.garrofen.feature.mydiet.ui.home.model;

import dagger.internal.Factory;

public final class MyDietViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyDietViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyDietViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyDietViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyDietViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
