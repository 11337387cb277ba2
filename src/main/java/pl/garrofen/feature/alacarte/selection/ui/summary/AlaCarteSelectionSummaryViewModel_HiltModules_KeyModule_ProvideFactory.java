/*
 * Supplies the key-set marker for the summary view model: get() boxes the result of
 * KeyModule.provide(), which is always true, so the factory carries no state of its own.
 */
package pl.garrofen.feature.alacarte.selection.ui.summary;

import dagger.internal.Factory;

public final class AlaCarteSelectionSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlaCarteSelectionSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller gets the same instance; the holder class is initialized on first access, so
    // that instance is created only when create() is first called.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlaCarteSelectionSummaryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AlaCarteSelectionSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlaCarteSelectionSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
