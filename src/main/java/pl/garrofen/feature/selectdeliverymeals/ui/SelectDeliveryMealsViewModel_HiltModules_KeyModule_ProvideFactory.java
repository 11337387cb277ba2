/*
 * Exposes SelectDeliveryMealsViewModel_HiltModules.KeyModule.provide as a Dagger Factory<Boolean>.
 * get boxes the primitive result. create always returns one shared instance, which the nested
 * holder class builds the first time it is accessed.
 */
package pl.garrofen.feature.selectdeliverymeals.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectDeliveryMealsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectDeliveryMealsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectDeliveryMealsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectDeliveryMealsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectDeliveryMealsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
