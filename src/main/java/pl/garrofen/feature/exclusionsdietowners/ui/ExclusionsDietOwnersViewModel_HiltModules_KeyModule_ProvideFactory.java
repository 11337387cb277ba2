/*
 * Wraps KeyModule.provide as a Factory<Boolean>. create always returns one shared instance held in
 * a holder class, and get boxes the constant true returned by provide.
 */
package pl.garrofen.feature.exclusionsdietowners.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExclusionsDietOwnersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExclusionsDietOwnersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExclusionsDietOwnersViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is loaded only on the first create call. Class initialisation therefore
  // builds the single instance lazily and only once.
  private static final class InstanceHolder {
    static final ExclusionsDietOwnersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExclusionsDietOwnersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
