/*
 * Factory that exposes KeyModule's provide() result as a Boolean. It holds no state, so create()
 * returns one shared instance.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage;

import dagger.internal.Factory;

public final class DietDetailsPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DietDetailsPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized only on the first create() call, so the singleton is built
    // lazily and thread-safely through class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DietDetailsPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DietDetailsPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DietDetailsPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
