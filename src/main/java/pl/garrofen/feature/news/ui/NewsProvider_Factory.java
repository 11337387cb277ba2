/*
 * Builds a NewsProvider from a news repository, a NewsMapper and the app preferences. get()
 * resolves all three providers and passes them through newInstance, so every call creates a new
 * object from whatever the providers return at that moment. create only wraps the providers and
 * resolves nothing.
 */
package pl.garrofen.feature.news.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.news.NewsMapper;
import pl.garrofen.feature.news.repository.NewsRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class NewsProvider_Factory implements Factory<NewsProvider> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<NewsMapper> mapperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public NewsProvider_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<NewsMapper> mapperProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public NewsProvider get() {
    // Argument order must match the NewsProvider constructor: repository, mapper, preferences.
    return newInstance(newsRepositoryProvider.get(), mapperProvider.get(), appPreferencesProvider.get());
  }

  public static NewsProvider_Factory create(Provider<NewsRepository> newsRepositoryProvider,
      Provider<NewsMapper> mapperProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new NewsProvider_Factory(newsRepositoryProvider, mapperProvider, appPreferencesProvider);
  }

  /**
   * Takes dependencies that are already built and bypasses the providers entirely.
   */
  public static NewsProvider newInstance(NewsRepository newsRepository, NewsMapper mapper,
      AppPreferences appPreferences) {
    return new NewsProvider(newsRepository, mapper, appPreferences);
  }
}
