/*
 * Wraps KeyModule.provide as a Dagger factory yielding true, the key-set marker for
 * PickupPointDetailsViewModel; one shared instance serves all callers.
 */
package pl.garrofen.feature.pickuppointdetails.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PickupPointDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxing the primitive true gives Boolean.TRUE on every call.
    return provide();
  }

  public static PickupPointDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PickupPointDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PickupPointDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickupPointDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
