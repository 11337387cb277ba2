/*
 * Builds NewsDetailsViewModel objects from a GoogleAnalyticsEventsHelper and a
 * NewsDetailsProvider. get() resolves both held providers and passes the results to newInstance,
 * so each call returns a new view model. create only wraps the two providers.
 */
package pl.garrofen.feature.newsdetails.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class NewsDetailsViewModel_Factory implements Factory<NewsDetailsViewModel> {
  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<NewsDetailsProvider> newsDetailsProvider;

  public NewsDetailsViewModel_Factory(
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<NewsDetailsProvider> newsDetailsProvider) {
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.newsDetailsProvider = newsDetailsProvider;
  }

  @Override
  public NewsDetailsViewModel get() {
    // Argument order must match the NewsDetailsViewModel constructor: analytics helper first, then
    // the news details provider.
    return newInstance(googleAnalyticsEventsHelperProvider.get(), newsDetailsProvider.get());
  }

  public static NewsDetailsViewModel_Factory create(
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<NewsDetailsProvider> newsDetailsProvider) {
    return new NewsDetailsViewModel_Factory(googleAnalyticsEventsHelperProvider, newsDetailsProvider);
  }

  /**
   * Takes ready objects, so the view model can be built outside the graph when both dependencies
   * are already available.
   */
  public static NewsDetailsViewModel newInstance(
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      NewsDetailsProvider newsDetailsProvider) {
    return new NewsDetailsViewModel(googleAnalyticsEventsHelper, newsDetailsProvider);
  }
}
