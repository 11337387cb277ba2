/*
 * Constructs NewsViewModel from an analytics events helper and a NewsProvider. get() resolves both
 * providers at call time and forwards them to newInstance, which calls the constructor directly.
 * Each get() call produces a separate view model instance.
 */
package pl.garrofen.feature.news.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<NewsProvider> newsProvider;

  public NewsViewModel_Factory(
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<NewsProvider> newsProvider) {
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.newsProvider = newsProvider;
  }

  @Override
  public NewsViewModel get() {
    // Analytics helper first and news provider second, matching the constructor's parameter order.
    return newInstance(googleAnalyticsEventsHelperProvider.get(), newsProvider.get());
  }

  public static NewsViewModel_Factory create(
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<NewsProvider> newsProvider) {
    return new NewsViewModel_Factory(googleAnalyticsEventsHelperProvider, newsProvider);
  }

  public static NewsViewModel newInstance(
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, NewsProvider newsProvider) {
    return new NewsViewModel(googleAnalyticsEventsHelper, newsProvider);
  }
}
