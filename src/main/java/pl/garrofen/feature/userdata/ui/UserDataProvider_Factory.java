/*
 * Builds UserDataProvider objects from four dependencies: a user data repository, a profile
 * updater, and the response and request mappers. Callers holding providers use create and then
 * get, which resolves every provider on each call. Callers that already hold the objects use
 * newInstance directly.
 */
package pl.garrofen.feature.userdata.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository;
import pl.garrofen.feature.userdata.ui.mapper.UserProfileRequestMapper;
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper;

public final class UserDataProvider_Factory implements Factory<UserDataProvider> {
  private final Provider<UserDataRepository> repositoryProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  private final Provider<UserProfileResponseMapper> responseMapperProvider;

  private final Provider<UserProfileRequestMapper> requestMapperProvider;

  public UserDataProvider_Factory(Provider<UserDataRepository> repositoryProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<UserProfileResponseMapper> responseMapperProvider,
      Provider<UserProfileRequestMapper> requestMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.requestMapperProvider = requestMapperProvider;
  }

  @Override
  public UserDataProvider get() {
    // Arguments go in the constructor's parameter order. Each get call yields a new
    // UserDataProvider, even when the providers hand back shared dependencies.
    return newInstance(repositoryProvider.get(), userProfileUpdaterProvider.get(), responseMapperProvider.get(), requestMapperProvider.get());
  }

  public static UserDataProvider_Factory create(
      Provider<UserDataRepository> repositoryProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<UserProfileResponseMapper> responseMapperProvider,
      Provider<UserProfileRequestMapper> requestMapperProvider) {
    return new UserDataProvider_Factory(repositoryProvider, userProfileUpdaterProvider, responseMapperProvider, requestMapperProvider);
  }

  /**
   * Kept separate from get so the same construction step can be used without Provider wrappers.
   */
  public static UserDataProvider newInstance(UserDataRepository repository,
      UserProfileUpdater userProfileUpdater, UserProfileResponseMapper responseMapper,
      UserProfileRequestMapper requestMapper) {
    return new UserDataProvider(repository, userProfileUpdater, responseMapper, requestMapper);
  }
}
