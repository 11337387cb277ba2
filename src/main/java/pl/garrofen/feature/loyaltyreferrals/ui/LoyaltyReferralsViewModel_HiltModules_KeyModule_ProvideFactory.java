/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean backed by one shared instance.
 */
package pl.garrofen.feature.loyaltyreferrals.ui;

import dagger.internal.Factory;

public final class LoyaltyReferralsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyReferralsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, created on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyReferralsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the instance until create() is first called.
   */
  private static final class InstanceHolder {
    static final LoyaltyReferralsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyReferralsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
