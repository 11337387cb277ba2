/*
 * Exposes KeyModule.provide, which always returns true, as a Dagger Factory<Boolean>. get boxes
 * that value. create returns one shared instance, which the nested holder class builds the first
 * time it is accessed.
 */
package pl.garrofen.feature.selectdeliverymeals.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectMealsPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectMealsPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectMealsPagerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectMealsPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectMealsPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
