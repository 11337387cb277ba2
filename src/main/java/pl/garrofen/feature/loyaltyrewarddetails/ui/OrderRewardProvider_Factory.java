/*
 * Builds OrderRewardProvider for Dagger from three collaborators: the reward details repository,
 * the mapper for ordered-reward responses and the user profile updater. The providers are stored
 * at construction. On each get call, every provider is asked for one value, in constructor order,
 * and newInstance passes the values on.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.loyaltyrewarddetails.repository.LoyaltyRewardDetailsRepository;
import pl.garrofen.feature.loyaltyrewarddetails.ui.mapper.LoyaltyRewardOrderedMapper;

public final class OrderRewardProvider_Factory implements Factory<OrderRewardProvider> {
  private final Provider<LoyaltyRewardDetailsRepository> repositoryProvider;

  private final Provider<LoyaltyRewardOrderedMapper> responseMapperProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  public OrderRewardProvider_Factory(Provider<LoyaltyRewardDetailsRepository> repositoryProvider,
      Provider<LoyaltyRewardOrderedMapper> responseMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
  }

  @Override
  public OrderRewardProvider get() {
    // There is no member injection step here, so the constructor receives everything this factory
    // supplies and the object is complete once newInstance returns.
    return newInstance(repositoryProvider.get(), responseMapperProvider.get(), userProfileUpdaterProvider.get());
  }

  public static OrderRewardProvider_Factory create(
      Provider<LoyaltyRewardDetailsRepository> repositoryProvider,
      Provider<LoyaltyRewardOrderedMapper> responseMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider) {
    return new OrderRewardProvider_Factory(repositoryProvider, responseMapperProvider, userProfileUpdaterProvider);
  }

  /**
   * Direct construction path that takes already resolved dependencies and bypasses the stored
   * providers.
   */
  public static OrderRewardProvider newInstance(LoyaltyRewardDetailsRepository repository,
      LoyaltyRewardOrderedMapper responseMapper, UserProfileUpdater userProfileUpdater) {
    return new OrderRewardProvider(repository, responseMapper, userProfileUpdater);
  }
}
