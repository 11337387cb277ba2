/*
 * Supplies the Boolean true from KeyModule.provide for SurveysListViewModel's key-set entry. get()
 * boxes the value on each call, and create() returns one factory shared through a lazily loaded
 * holder class.
 */
package pl.garrofen.feature.surveys.list.ui;

import dagger.internal.Factory;

public final class SurveysListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SurveysListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SurveysListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SurveysListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SurveysListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
