/*
 * Creates SurveySummaryProvider objects by passing a repository and a request mapper, both taken
 * from their providers, to its constructor. Each get() builds a new object, create() wraps
 * providers that are passed in, and newInstance() takes ready values without using any provider.
 */
package pl.garrofen.feature.surveys.summary.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.surveys.summary.SurveyRequestMapper;
import pl.garrofen.feature.surveys.summary.repository.SurveySummaryRepository;

public final class SurveySummaryProvider_Factory implements Factory<SurveySummaryProvider> {
  /**
   * This field is typed as SurveySummaryRepository rather than the Impl class, so whatever the
   * graph binds to that type is passed in.
   */
  private final Provider<SurveySummaryRepository> repositoryProvider;

  private final Provider<SurveyRequestMapper> requestMapperProvider;

  public SurveySummaryProvider_Factory(Provider<SurveySummaryRepository> repositoryProvider,
      Provider<SurveyRequestMapper> requestMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.requestMapperProvider = requestMapperProvider;
  }

  @Override
  public SurveySummaryProvider get() {
    return newInstance(repositoryProvider.get(), requestMapperProvider.get());
  }

  public static SurveySummaryProvider_Factory create(
      Provider<SurveySummaryRepository> repositoryProvider,
      Provider<SurveyRequestMapper> requestMapperProvider) {
    return new SurveySummaryProvider_Factory(repositoryProvider, requestMapperProvider);
  }

  public static SurveySummaryProvider newInstance(SurveySummaryRepository repository,
      SurveyRequestMapper requestMapper) {
    return new SurveySummaryProvider(repository, requestMapper);
  }
}
