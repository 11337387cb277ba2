/*
 * Supplies the Boolean for the KeyModule key-set entry by delegating to KeyModule.provide, which
 * returns true. create always returns one shared instance, which the holder class creates on first
 * use.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails;

import dagger.internal.Factory;

public final class DietDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DietDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DietDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DietDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DietDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
