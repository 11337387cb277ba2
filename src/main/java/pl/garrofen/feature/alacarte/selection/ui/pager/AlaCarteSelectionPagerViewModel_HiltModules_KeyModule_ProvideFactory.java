/*
 * Exposes KeyModule's marker value as a Dagger factory. Both get and provide pass the call on to
 * KeyModule.provide, and create hands back one shared instance instead of building a new one on
 * each call.
 */
package pl.garrofen.feature.alacarte.selection.ui.pager;

import dagger.internal.Factory;

public final class AlaCarteSelectionPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlaCarteSelectionPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlaCarteSelectionPagerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on its first use in create, so INSTANCE is built once and only
   * when it is first requested.
   */
  private static final class InstanceHolder {
    static final AlaCarteSelectionPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlaCarteSelectionPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
