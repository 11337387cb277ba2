/*
 * Supplies the Boolean that KeyModule contributes to Hilt's view model key set. get() forwards to
 * provide(), which delegates to KeyModule.provide(). create() hands out one shared instance, held
 * lazily by InstanceHolder.
 */
package pl.garrofen.feature.chooseadditions.ui;

import dagger.internal.Factory;

public final class ChooseAdditionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChooseAdditionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChooseAdditionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChooseAdditionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseAdditionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
