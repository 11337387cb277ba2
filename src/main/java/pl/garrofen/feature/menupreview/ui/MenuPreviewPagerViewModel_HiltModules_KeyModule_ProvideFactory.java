/*
 * Supplies the constant true for MenuPreviewPagerViewModel's key-set entry. get delegates to
 * provide, which calls KeyModule.provide. create always returns one shared factory, built when
 * InstanceHolder is first touched, and the JVM's class initialization makes that thread-safe.
 */
package pl.garrofen.feature.menupreview.ui;

import dagger.internal.Factory;

public final class MenuPreviewPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MenuPreviewPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MenuPreviewPagerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MenuPreviewPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuPreviewPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
