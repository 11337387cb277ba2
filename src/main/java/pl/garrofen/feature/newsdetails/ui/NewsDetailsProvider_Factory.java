/*
 * Builds NewsDetailsProvider objects from three dependencies: a NewsDetailsRepository, a
 * NewsDetailsMapper and AppPreferences. get() asks each held provider for a value in that order
 * and passes them to newInstance, which calls the constructor. create only wraps the providers.
 */
package pl.garrofen.feature.newsdetails.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.newsdetails.NewsDetailsMapper;
import pl.garrofen.feature.newsdetails.repository.NewsDetailsRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class NewsDetailsProvider_Factory implements Factory<NewsDetailsProvider> {
  private final Provider<NewsDetailsRepository> newsDetailsRepositoryProvider;

  private final Provider<NewsDetailsMapper> mapperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public NewsDetailsProvider_Factory(Provider<NewsDetailsRepository> newsDetailsRepositoryProvider,
      Provider<NewsDetailsMapper> mapperProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.newsDetailsRepositoryProvider = newsDetailsRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public NewsDetailsProvider get() {
    // A new NewsDetailsProvider is built on each call; whether the three dependencies are shared
    // between calls depends on what their providers return.
    return newInstance(newsDetailsRepositoryProvider.get(), mapperProvider.get(), appPreferencesProvider.get());
  }

  public static NewsDetailsProvider_Factory create(
      Provider<NewsDetailsRepository> newsDetailsRepositoryProvider,
      Provider<NewsDetailsMapper> mapperProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new NewsDetailsProvider_Factory(newsDetailsRepositoryProvider, mapperProvider, appPreferencesProvider);
  }

  /**
   * Takes ready objects instead of providers, so it can be called where the dependencies are
   * already at hand. The constructor is the whole setup, with no member injection step afterwards.
   */
  public static NewsDetailsProvider newInstance(NewsDetailsRepository newsDetailsRepository,
      NewsDetailsMapper mapper, AppPreferences appPreferences) {
    return new NewsDetailsProvider(newsDetailsRepository, mapper, appPreferences);
  }
}
