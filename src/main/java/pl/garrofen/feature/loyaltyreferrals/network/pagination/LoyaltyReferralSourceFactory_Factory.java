/*
 * Supplies LoyaltyReferralSourceFactory instances to Dagger from two dependencies, a referrals
 * repository and a ReferralMapper. The constructor only stores the two providers; get() asks both
 * for values and passes them to newInstance, which calls the constructor directly.
 */
package pl.garrofen.feature.loyaltyreferrals.network.pagination;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.loyaltyreferrals.repository.LoyaltyReferralsRepository;
import pl.garrofen.feature.loyaltyreferrals.ui.mapper.ReferralMapper;

public final class LoyaltyReferralSourceFactory_Factory implements Factory<LoyaltyReferralSourceFactory> {
  private final Provider<LoyaltyReferralsRepository> repositoryProvider;

  private final Provider<ReferralMapper> responseMapperProvider;

  public LoyaltyReferralSourceFactory_Factory(
      Provider<LoyaltyReferralsRepository> repositoryProvider,
      Provider<ReferralMapper> responseMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  @Override
  public LoyaltyReferralSourceFactory get() {
    // Arguments go in repository-then-mapper order, matching newInstance and the target
    // constructor; swapping them would not compile because the types differ.
    return newInstance(repositoryProvider.get(), responseMapperProvider.get());
  }

  public static LoyaltyReferralSourceFactory_Factory create(
      Provider<LoyaltyReferralsRepository> repositoryProvider,
      Provider<ReferralMapper> responseMapperProvider) {
    return new LoyaltyReferralSourceFactory_Factory(repositoryProvider, responseMapperProvider);
  }

  /**
   * Lets a caller build the object from ready values without going through any provider.
   */
  public static LoyaltyReferralSourceFactory newInstance(LoyaltyReferralsRepository repository,
      ReferralMapper responseMapper) {
    return new LoyaltyReferralSourceFactory(repository, responseMapper);
  }
}
