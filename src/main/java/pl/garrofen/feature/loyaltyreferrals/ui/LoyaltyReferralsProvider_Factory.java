/*
 * Supplies LoyaltyReferralsProvider instances to Dagger, wiring six dependencies into its
 * constructor: the referrals repository, a referrals data mapper, the user data repository, a user
 * profile response mapper, a user profile updater and a LoyaltyReferralSourceFactory. The
 * constructor stores six providers without calling them; get() resolves all six and forwards them
 * to newInstance. The argument order in get(), create() and newInstance must stay the same as the
 * target constructor's parameter order.
 */
package pl.garrofen.feature.loyaltyreferrals.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository;
import pl.garrofen.feature.loyaltyreferrals.network.pagination.LoyaltyReferralSourceFactory;
import pl.garrofen.feature.loyaltyreferrals.repository.LoyaltyReferralsRepository;
import pl.garrofen.feature.loyaltyreferrals.ui.mapper.ReferralsDataMapper;
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper;

public final class LoyaltyReferralsProvider_Factory implements Factory<LoyaltyReferralsProvider> {
  private final Provider<LoyaltyReferralsRepository> repositoryProvider;

  private final Provider<ReferralsDataMapper> referralsDataMapperProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<UserProfileResponseMapper> userProfileResponseMapperProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  /**
   * Supplies the factory built by LoyaltyReferralSourceFactory_Factory, which itself needs the
   * repository and a ReferralMapper.
   */
  private final Provider<LoyaltyReferralSourceFactory> referralsDaSourceFactoryProvider;

  /**
   * Nothing is resolved here, so building the factory costs nothing and does not touch any
   * dependency.
   */
  public LoyaltyReferralsProvider_Factory(Provider<LoyaltyReferralsRepository> repositoryProvider,
      Provider<ReferralsDataMapper> referralsDataMapperProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<UserProfileResponseMapper> userProfileResponseMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<LoyaltyReferralSourceFactory> referralsDaSourceFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.referralsDataMapperProvider = referralsDataMapperProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.userProfileResponseMapperProvider = userProfileResponseMapperProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
    this.referralsDaSourceFactoryProvider = referralsDaSourceFactoryProvider;
  }

  @Override
  public LoyaltyReferralsProvider get() {
    // Each provider is called once per get(), left to right, so each LoyaltyReferralsProvider
    // receives its own set of resolved values; whether these are shared between calls depends on
    // how each provider was bound.
    return newInstance(repositoryProvider.get(), referralsDataMapperProvider.get(), userDataRepositoryProvider.get(), userProfileResponseMapperProvider.get(), userProfileUpdaterProvider.get(), referralsDaSourceFactoryProvider.get());
  }

  /**
   * Equivalent to the constructor; gives the graph one static entry point to obtain the factory.
   */
  public static LoyaltyReferralsProvider_Factory create(
      Provider<LoyaltyReferralsRepository> repositoryProvider,
      Provider<ReferralsDataMapper> referralsDataMapperProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<UserProfileResponseMapper> userProfileResponseMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<LoyaltyReferralSourceFactory> referralsDaSourceFactoryProvider) {
    return new LoyaltyReferralsProvider_Factory(repositoryProvider, referralsDataMapperProvider, userDataRepositoryProvider, userProfileResponseMapperProvider, userProfileUpdaterProvider, referralsDaSourceFactoryProvider);
  }

  /**
   * Builds the object from already resolved values, bypassing every provider; callers must pass
   * arguments in this exact order.
   */
  public static LoyaltyReferralsProvider newInstance(LoyaltyReferralsRepository repository,
      ReferralsDataMapper referralsDataMapper, UserDataRepository userDataRepository,
      UserProfileResponseMapper userProfileResponseMapper, UserProfileUpdater userProfileUpdater,
      LoyaltyReferralSourceFactory referralsDaSourceFactory) {
    return new LoyaltyReferralsProvider(repository, referralsDataMapper, userDataRepository, userProfileResponseMapper, userProfileUpdater, referralsDaSourceFactory);
  }
}
