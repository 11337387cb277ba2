/*
 * Wraps KeyModule.provide() for AlaCarteMealDetailsViewModel in a Dagger Factory; get() returns
 * the boxed true.
 */
package pl.garrofen.feature.alacarte.selection.ui.details;

import dagger.internal.Factory;

public final class AlaCarteMealDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns a single shared instance created lazily by its holder class; sharing works because the
   * factory keeps no state.
   */
  public static AlaCarteMealDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlaCarteMealDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AlaCarteMealDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlaCarteMealDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
