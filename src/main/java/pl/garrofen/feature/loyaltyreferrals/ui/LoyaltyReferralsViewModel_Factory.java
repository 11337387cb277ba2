/*
 * Supplies LoyaltyReferralsViewModel instances to Dagger. get() resolves a
 * LoyaltyReferralsProvider and passes it to newInstance, which calls the view model's constructor,
 * so its single dependency is the provider wired by LoyaltyReferralsProvider_Factory.
 */
package pl.garrofen.feature.loyaltyreferrals.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyReferralsViewModel_Factory implements Factory<LoyaltyReferralsViewModel> {
  private final Provider<LoyaltyReferralsProvider> referralsProvider;

  public LoyaltyReferralsViewModel_Factory(
      Provider<LoyaltyReferralsProvider> referralsProvider) {
    this.referralsProvider = referralsProvider;
  }

  @Override
  public LoyaltyReferralsViewModel get() {
    // A new view model is constructed on every call, although the LoyaltyReferralsProvider it
    // receives may be shared, depending on its binding.
    return newInstance(referralsProvider.get());
  }

  public static LoyaltyReferralsViewModel_Factory create(
      Provider<LoyaltyReferralsProvider> referralsProvider) {
    return new LoyaltyReferralsViewModel_Factory(referralsProvider);
  }

  public static LoyaltyReferralsViewModel newInstance(
      LoyaltyReferralsProvider referralsProvider) {
    return new LoyaltyReferralsViewModel(referralsProvider);
  }
}
