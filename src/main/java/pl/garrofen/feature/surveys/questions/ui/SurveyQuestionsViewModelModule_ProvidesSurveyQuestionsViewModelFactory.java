/*
 * Supplies SurveyQuestionsViewModel objects by calling the providing method on a
 * SurveyQuestionsViewModelModule instance held by the factory. Each get resolves the repository,
 * mapper and analytics helper providers and passes them, in that order, to the module method. The
 * module's result is checked before it is returned, so a null fails immediately instead of being
 * injected.
 */
package pl.garrofen.feature.surveys.questions.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.feature.surveys.questions.SurveyQuestionsMapper;
import pl.garrofen.feature.surveys.questions.repository.SurveyRepository;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class SurveyQuestionsViewModelModule_ProvidesSurveyQuestionsViewModelFactory implements Factory<SurveyQuestionsViewModel> {
  /**
   * The module is held as an instance, so its providing method can use module state. The same
   * module object serves every get call.
   */
  private final SurveyQuestionsViewModelModule module;

  private final Provider<SurveyRepository> repositoryProvider;

  private final Provider<SurveyQuestionsMapper> mapperProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  public SurveyQuestionsViewModelModule_ProvidesSurveyQuestionsViewModelFactory(
      SurveyQuestionsViewModelModule module, Provider<SurveyRepository> repositoryProvider,
      Provider<SurveyQuestionsMapper> mapperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public SurveyQuestionsViewModel get() {
    // Provider values are passed in the module method's parameter order: repository, mapper, then
    // analytics helper.
    return providesSurveyQuestionsViewModel(module, repositoryProvider.get(), mapperProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  public static SurveyQuestionsViewModelModule_ProvidesSurveyQuestionsViewModelFactory create(
      SurveyQuestionsViewModelModule module, Provider<SurveyRepository> repositoryProvider,
      Provider<SurveyQuestionsMapper> mapperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new SurveyQuestionsViewModelModule_ProvidesSurveyQuestionsViewModelFactory(module, repositoryProvider, mapperProvider, googleAnalyticsEventsHelperProvider);
  }

  public static SurveyQuestionsViewModel providesSurveyQuestionsViewModel(
      SurveyQuestionsViewModelModule instance, SurveyRepository repository,
      SurveyQuestionsMapper mapper, GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null,
    // because a Dagger provides method must not yield null unless it is marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesSurveyQuestionsViewModel(repository, mapper, googleAnalyticsEventsHelper));
  }
}
