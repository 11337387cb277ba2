/*
 * Supplies the constant true for MenuPreviewViewModel's key-set entry. get calls provide, which
 * forwards to KeyModule.provide. create always returns one shared factory, built on first use of
 * InstanceHolder through thread-safe class initialization.
 */
package pl.garrofen.feature.menupreview.ui;

import dagger.internal.Factory;

public final class MenuPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MenuPreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MenuPreviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MenuPreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuPreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
