/*
 * Creates SurveyQuestionsProvider instances for Dagger from a survey repository and a questions
 * mapper. get resolves both providers on every call and passes them to the constructor through
 * newInstance, so this class caches nothing.
 */
package pl.garrofen.feature.surveys.questions.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.surveys.questions.SurveyQuestionsMapper;
import pl.garrofen.feature.surveys.questions.repository.SurveyRepository;

public final class SurveyQuestionsProvider_Factory implements Factory<SurveyQuestionsProvider> {
  private final Provider<SurveyRepository> repositoryProvider;

  private final Provider<SurveyQuestionsMapper> mapperProvider;

  public SurveyQuestionsProvider_Factory(Provider<SurveyRepository> repositoryProvider,
      Provider<SurveyQuestionsMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SurveyQuestionsProvider get() {
    // The repository is resolved before the mapper, matching the constructor's parameter order.
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  public static SurveyQuestionsProvider_Factory create(
      Provider<SurveyRepository> repositoryProvider, Provider<SurveyQuestionsMapper> mapperProvider) {
    return new SurveyQuestionsProvider_Factory(repositoryProvider, mapperProvider);
  }

  /**
   * Static entry that skips the providers, for callers that already hold both dependencies.
   */
  public static SurveyQuestionsProvider newInstance(SurveyRepository repository,
      SurveyQuestionsMapper mapper) {
    return new SurveyQuestionsProvider(repository, mapper);
  }
}
