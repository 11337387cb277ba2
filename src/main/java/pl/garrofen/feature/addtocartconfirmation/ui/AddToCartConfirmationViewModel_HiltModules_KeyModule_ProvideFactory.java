/*
 * Exposes KeyModule.provide as a Factory<Boolean>: get delegates to the static provide and boxes
 * its result. create returns a single shared instance held in a nested class, so that instance is
 * built on first use and reused afterwards.
 */
package pl.garrofen.feature.addtocartconfirmation.ui;

import dagger.internal.Factory;

public final class AddToCartConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddToCartConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddToCartConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddToCartConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddToCartConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
