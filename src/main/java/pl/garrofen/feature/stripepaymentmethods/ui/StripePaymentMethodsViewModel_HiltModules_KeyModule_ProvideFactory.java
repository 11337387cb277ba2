/*
 * Gives Dagger the key-set value for StripePaymentMethodsViewModel by calling KeyModule.provide,
 * which returns true, and create always hands back one lazily built shared instance.
 */
package pl.garrofen.feature.stripepaymentmethods.ui;

import dagger.internal.Factory;

/**
 * A {@link Factory} for the {@link Boolean} value provided by
 * {@link StripePaymentMethodsViewModel_HiltModules.KeyModule#provide}.
 */
public final class StripePaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result from provide into a Boolean so that it fits the Factory interface.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static StripePaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StripePaymentMethodsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StripePaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StripePaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
