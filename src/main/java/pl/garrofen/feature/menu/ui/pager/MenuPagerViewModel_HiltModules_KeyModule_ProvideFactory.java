/*
 * Serves the KeyModule binding for Dagger. get() returns the value of KeyModule.provide(), boxed
 * as a Boolean. create() always hands back one shared instance kept in a holder class that is
 * initialised on first use, which works because the factory holds no state.
 */
package pl.garrofen.feature.menu.ui.pager;

import dagger.internal.Factory;

public final class MenuPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MenuPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MenuPagerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MenuPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
