/*
 * Creates RateFoodProvider for Dagger by passing four objects through its constructor: the
 * rate-food repository, a request mapper, a UI mapper and a user profile updater. get() asks each
 * of the four providers for a value on every call and builds a new RateFoodProvider each time.
 * newInstance lets a caller pass the four objects directly and skip the providers.
 */
package pl.garrofen.feature.ratefood.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.ratefood.mapper.FoodRatingRequestMapper;
import pl.garrofen.feature.ratefood.mapper.FoodRatingUiMapper;
import pl.garrofen.feature.ratefood.repository.RateFoodRepository;

public final class RateFoodProvider_Factory implements Factory<RateFoodProvider> {
  /**
   * The field is typed as the RateFoodRepository interface rather than the Impl class. The
   * implementation that arrives is whatever the dependency graph binds to that type.
   */
  private final Provider<RateFoodRepository> rateFoodRepositoryProvider;

  private final Provider<FoodRatingRequestMapper> requestMapperProvider;

  /**
   * The FoodRatingUiMapper is called responseMapper here and in the RateFoodProvider constructor,
   * so look for it under that name.
   */
  private final Provider<FoodRatingUiMapper> responseMapperProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  public RateFoodProvider_Factory(Provider<RateFoodRepository> rateFoodRepositoryProvider,
      Provider<FoodRatingRequestMapper> requestMapperProvider,
      Provider<FoodRatingUiMapper> responseMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider) {
    this.rateFoodRepositoryProvider = rateFoodRepositoryProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
  }

  @Override
  public RateFoodProvider get() {
    // The argument order must match RateFoodProvider's constructor: repository, request mapper, UI
    // mapper, updater. Swapping the two mappers would fail to compile, because they are different
    // types.
    return newInstance(rateFoodRepositoryProvider.get(), requestMapperProvider.get(), responseMapperProvider.get(), userProfileUpdaterProvider.get());
  }

  public static RateFoodProvider_Factory create(
      Provider<RateFoodRepository> rateFoodRepositoryProvider,
      Provider<FoodRatingRequestMapper> requestMapperProvider,
      Provider<FoodRatingUiMapper> responseMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider) {
    return new RateFoodProvider_Factory(rateFoodRepositoryProvider, requestMapperProvider, responseMapperProvider, userProfileUpdaterProvider);
  }

  public static RateFoodProvider newInstance(RateFoodRepository rateFoodRepository,
      FoodRatingRequestMapper requestMapper, FoodRatingUiMapper responseMapper,
      UserProfileUpdater userProfileUpdater) {
    return new RateFoodProvider(rateFoodRepository, requestMapper, responseMapper, userProfileUpdater);
  }
}
