/*
 * Fills three fields of a SurveysListFragment that already exists: its StyleProvider, its
 * ErrorHandler and a SurveyQuestionsViewModel. injectMembers asks each provider once per call and
 * hands the results to the static inject methods. Those methods write straight into the fragment's
 * fields, so the fields must be visible from this package.
 */
package pl.garrofen.feature.surveys.list.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.surveys.questions.ui.SurveyQuestionsViewModel;

public final class SurveysListFragment_MembersInjector implements MembersInjector<SurveysListFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SurveyQuestionsViewModel> surveyQuestionViewModelProvider;

  /**
   * Only stores the providers; none of them is queried until injectMembers runs.
   */
  public SurveysListFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SurveyQuestionsViewModel> surveyQuestionViewModelProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.surveyQuestionViewModelProvider = surveyQuestionViewModelProvider;
  }

  public static MembersInjector<SurveysListFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<SurveyQuestionsViewModel> surveyQuestionViewModelProvider) {
    return new SurveysListFragment_MembersInjector(styleProvider, errorHandlerProvider, surveyQuestionViewModelProvider);
  }

  @Override
  public void injectMembers(SurveysListFragment instance) {
    // The order is style, then error handler, then view model; each provider is queried here, not
    // when the injector is built.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectSurveyQuestionViewModel(instance, surveyQuestionViewModelProvider.get());
  }

  /**
   * These static setters let a caller set one field directly without any provider, and a null
   * argument is stored as given.
   */
  public static void injectStyleProvider(SurveysListFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(SurveysListFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectSurveyQuestionViewModel(SurveysListFragment instance,
      SurveyQuestionsViewModel surveyQuestionViewModel) {
    instance.surveyQuestionViewModel = surveyQuestionViewModel;
  }
}
