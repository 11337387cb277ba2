/*
 * Builds SurveySummaryViewModel from a repository, a request mapper and app preferences, taking
 * each from its provider on every get(). It takes the same repository and mapper as
 * SurveySummaryProvider_Factory, plus AppPreferences. Because a new object is returned on each
 * call, any reuse of a view model across calls is not handled here.
 */
package pl.garrofen.feature.surveys.summary.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.feature.surveys.summary.SurveyRequestMapper;
import pl.garrofen.feature.surveys.summary.repository.SurveySummaryRepository;

public final class SurveySummaryViewModel_Factory implements Factory<SurveySummaryViewModel> {
  private final Provider<SurveySummaryRepository> repositoryProvider;

  private final Provider<SurveyRequestMapper> requestMapperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SurveySummaryViewModel_Factory(Provider<SurveySummaryRepository> repositoryProvider,
      Provider<SurveyRequestMapper> requestMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SurveySummaryViewModel get() {
    // The argument order must match the constructor (repository, mapper, preferences). If the
    // constructor signature changes, both this call and newInstance must change with it.
    return newInstance(repositoryProvider.get(), requestMapperProvider.get(), appPreferencesProvider.get());
  }

  public static SurveySummaryViewModel_Factory create(
      Provider<SurveySummaryRepository> repositoryProvider,
      Provider<SurveyRequestMapper> requestMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SurveySummaryViewModel_Factory(repositoryProvider, requestMapperProvider, appPreferencesProvider);
  }

  /**
   * This bypasses the providers, so a caller holding plain values, such as a test, can build the
   * view model directly.
   */
  public static SurveySummaryViewModel newInstance(SurveySummaryRepository repository,
      SurveyRequestMapper requestMapper, AppPreferences appPreferences) {
    return new SurveySummaryViewModel(repository, requestMapper, appPreferences);
  }
}
