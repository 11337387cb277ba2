/*
 * Supplies KeyModule's boolean through Dagger's Factory interface, sharing one stateless instance
 * that the holder class creates the first time create() runs.
 */
package pl.garrofen.feature.mealdetails.ui;

import dagger.internal.Factory;

public final class MealDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MealDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module, so the value is defined in one place.
    return MealDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MealDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MealDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
