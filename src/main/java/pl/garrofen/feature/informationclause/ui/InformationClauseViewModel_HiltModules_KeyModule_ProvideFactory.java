/*
 * Factory<Boolean> around KeyModule.provide. create hands out one shared instance from a holder
 * class initialised on first use, and get returns the boxed constant true.
 */
package pl.garrofen.feature.informationclause.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InformationClauseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InformationClauseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static, so the value can be obtained without a factory instance. It always delegates to
  // KeyModule and returns true.
  public static boolean provide() {
    return InformationClauseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InformationClauseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InformationClauseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
