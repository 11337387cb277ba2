/*
 * Exposes KeyModule.provide() as a Dagger Factory for the key-set entry. create() always returns
 * one shared instance, which is built on first use through the holder class's static initializer.
 */
package pl.garrofen.feature.mydiet.ui.home.model;

import dagger.internal.Factory;

public final class MyDietViewModelV2_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyDietViewModelV2_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyDietViewModelV2_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyDietViewModelV2_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyDietViewModelV2_HiltModules_KeyModule_ProvideFactory();
  }
}
