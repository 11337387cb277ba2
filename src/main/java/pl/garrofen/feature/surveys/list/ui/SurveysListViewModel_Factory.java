/*
 * Builds SurveysListViewModel from a SurveysListRepository, a SurveysListMapper and a
 * GoogleAnalyticsEventsHelper. The constructor keeps the three providers. get() queries all three
 * and passes their values, in that order, to newInstance, which calls the view model's
 * constructor.
 */
package pl.garrofen.feature.surveys.list.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.surveys.list.SurveysListMapper;
import pl.garrofen.feature.surveys.list.repository.SurveysListRepository;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class SurveysListViewModel_Factory implements Factory<SurveysListViewModel> {
  private final Provider<SurveysListRepository> repositoryProvider;

  private final Provider<SurveysListMapper> mapperProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  public SurveysListViewModel_Factory(Provider<SurveysListRepository> repositoryProvider,
      Provider<SurveysListMapper> mapperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public SurveysListViewModel get() {
    // A new view model is built on each call, and its three dependencies are whatever their
    // providers return at that moment, whether shared or not.
    return newInstance(repositoryProvider.get(), mapperProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  /**
   * Unlike the mapper factory, create() here allocates a new factory each time, because each
   * factory holds its own providers.
   */
  public static SurveysListViewModel_Factory create(
      Provider<SurveysListRepository> repositoryProvider,
      Provider<SurveysListMapper> mapperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new SurveysListViewModel_Factory(repositoryProvider, mapperProvider, googleAnalyticsEventsHelperProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, bypassing the providers.
   */
  public static SurveysListViewModel newInstance(SurveysListRepository repository,
      SurveysListMapper mapper, GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    return new SurveysListViewModel(repository, mapper, googleAnalyticsEventsHelper);
  }
}
