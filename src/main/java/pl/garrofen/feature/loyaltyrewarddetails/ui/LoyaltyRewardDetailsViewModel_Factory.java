/*
 * Builds LoyaltyRewardDetailsViewModel for Dagger, giving the view model the OrderRewardProvider
 * obtained from the stored provider on each get call.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyRewardDetailsViewModel_Factory implements Factory<LoyaltyRewardDetailsViewModel> {
  private final Provider<OrderRewardProvider> orderRewardProvider;

  public LoyaltyRewardDetailsViewModel_Factory(Provider<OrderRewardProvider> orderRewardProvider) {
    this.orderRewardProvider = orderRewardProvider;
  }

  @Override
  public LoyaltyRewardDetailsViewModel get() {
    // The view model receives its OrderRewardProvider only through the constructor. Because the
    // lookup is repeated per call, two view models share one provider only if that binding is
    // scoped.
    return newInstance(orderRewardProvider.get());
  }

  public static LoyaltyRewardDetailsViewModel_Factory create(
      Provider<OrderRewardProvider> orderRewardProvider) {
    return new LoyaltyRewardDetailsViewModel_Factory(orderRewardProvider);
  }

  public static LoyaltyRewardDetailsViewModel newInstance(OrderRewardProvider orderRewardProvider) {
    return new LoyaltyRewardDetailsViewModel(orderRewardProvider);
  }
}
