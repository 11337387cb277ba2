/*
 * Supplies the constant true from KeyModule.provide for Hilt's view model key set. A single shared
 * instance is reached through create, and get delegates to the static provide.
 */
package pl.garrofen.feature.choosecaloric.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseCaloricViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // The holder class is initialised on first use, so the single instance is created only when
  // create is first called.
  public static ChooseCaloricViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, which always returns true.
    return ChooseCaloricViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChooseCaloricViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseCaloricViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
