/*
 * Exposes ConsentsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory<Boolean>. Since
 * that method returns true, get() always yields Boolean.TRUE, and create() returns one instance
 * that is built lazily on first use.
 */
package pl.garrofen.feature.consents.ui;

import dagger.internal.Factory;

public final class ConsentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConsentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConsentsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ConsentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
