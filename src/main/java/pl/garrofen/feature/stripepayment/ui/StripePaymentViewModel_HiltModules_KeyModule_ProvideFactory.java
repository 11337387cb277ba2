/*
 * Hands Dagger a factory that yields the key-set value for StripePaymentViewModel by delegating to
 * the KeyModule provider, and one shared instance of it is created lazily on first access.
 */
package pl.garrofen.feature.stripepayment.ui;

import dagger.internal.Factory;

/**
 * A {@link Factory} for the {@link Boolean} value provided by
 * {@link StripePaymentViewModel_HiltModules.KeyModule#provide}.
 */
public final class StripePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StripePaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StripePaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE only when create first touches this holder class, so the single
   * instance is built lazily without explicit locking.
   */
  private static final class InstanceHolder {
    static final StripePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StripePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
