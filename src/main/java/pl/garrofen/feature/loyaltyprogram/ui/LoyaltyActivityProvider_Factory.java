/*
 * Creates LoyaltyActivityProvider objects for Dagger's dependency graph. The factory keeps one
 * provider for each of the five constructor dependencies. Callers get the factory from create and
 * then call get. Each get asks every provider for a value, in constructor order, and passes the
 * results to newInstance. Code that already has the five dependencies can call newInstance
 * directly and skip the providers.
 */
package pl.garrofen.feature.loyaltyprogram.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository;
import pl.garrofen.feature.loyaltyprogram.network.pagination.LoyaltyActivitiesSourceFactory;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper;

public final class LoyaltyActivityProvider_Factory implements Factory<LoyaltyActivityProvider> {
  /**
   * The providers are only stored here. No dependency is resolved until get is called, so building
   * the factory never creates a UserDataRepository or any other dependency.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<UserProfileResponseMapper> userProfileResponseMapperProvider;

  private final Provider<LoyaltyActivitiesSourceFactory> loyaltyActivitiesSourceFactoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  public LoyaltyActivityProvider_Factory(Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<UserProfileResponseMapper> userProfileResponseMapperProvider,
      Provider<LoyaltyActivitiesSourceFactory> loyaltyActivitiesSourceFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.userProfileResponseMapperProvider = userProfileResponseMapperProvider;
    this.loyaltyActivitiesSourceFactoryProvider = loyaltyActivitiesSourceFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
  }

  @Override
  public LoyaltyActivityProvider get() {
    // Every call asks all five providers again and builds a new LoyaltyActivityProvider. Whether
    // two instances share a dependency depends on how each provider supplies its value, not on
    // this method.
    return newInstance(userDataRepositoryProvider.get(), userProfileResponseMapperProvider.get(), loyaltyActivitiesSourceFactoryProvider.get(), appPreferencesProvider.get(), userProfileUpdaterProvider.get());
  }

  /**
   * Only wraps the providers and resolves nothing, which makes it cheap to call while the graph is
   * being set up.
   */
  public static LoyaltyActivityProvider_Factory create(Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<UserProfileResponseMapper> userProfileResponseMapperProvider,
      Provider<LoyaltyActivitiesSourceFactory> loyaltyActivitiesSourceFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider) {
    return new LoyaltyActivityProvider_Factory(userDataRepositoryProvider, userProfileResponseMapperProvider, loyaltyActivitiesSourceFactoryProvider, appPreferencesProvider, userProfileUpdaterProvider);
  }

  /**
   * The argument order must match the LoyaltyActivityProvider constructor exactly, because the
   * values are passed through by position.
   */
  public static LoyaltyActivityProvider newInstance(UserDataRepository userDataRepository,
      UserProfileResponseMapper userProfileResponseMapper,
      LoyaltyActivitiesSourceFactory loyaltyActivitiesSourceFactory,
      AppPreferences appPreferences, UserProfileUpdater userProfileUpdater) {
    return new LoyaltyActivityProvider(userDataRepository, userProfileResponseMapper, loyaltyActivitiesSourceFactory, appPreferences, userProfileUpdater);
  }
}
