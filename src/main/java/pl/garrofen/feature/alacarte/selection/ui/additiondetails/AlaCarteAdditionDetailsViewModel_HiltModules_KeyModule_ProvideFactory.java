/*
 * Exposes KeyModule.provide() for AlaCarteAdditionDetailsViewModel as a Dagger Factory; get()
 * boxes the constant true that it returns.
 */
package pl.garrofen.feature.alacarte.selection.ui.additiondetails;

import dagger.internal.Factory;

public final class AlaCarteAdditionDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance that is created when the nested holder class first loads; sharing
   * works because the factory has no fields.
   */
  public static AlaCarteAdditionDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlaCarteAdditionDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AlaCarteAdditionDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlaCarteAdditionDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
