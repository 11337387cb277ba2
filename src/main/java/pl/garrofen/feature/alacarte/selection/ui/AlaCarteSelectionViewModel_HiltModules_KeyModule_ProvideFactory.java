/*
 * Wraps KeyModule.provide() for AlaCarteSelectionViewModel in a Dagger Factory, so the graph reads
 * its boxed true map value through get().
 */
package pl.garrofen.feature.alacarte.selection.ui;

import dagger.internal.Factory;

public final class AlaCarteSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlaCarteSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance that is made when the holder class first loads; sharing works
    // because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlaCarteSelectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AlaCarteSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlaCarteSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
