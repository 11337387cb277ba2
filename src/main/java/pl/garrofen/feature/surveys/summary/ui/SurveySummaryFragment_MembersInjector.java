/*
 * Fills four fields of an existing SurveySummaryFragment: the style provider, the error handler,
 * Firebase Analytics and the questions view model. injectMembers asks each provider once, in a
 * fixed order, and passes each value to a static setter that writes the field directly. The static
 * setters can also be called one at a time to set a single field.
 */
package pl.garrofen.feature.surveys.summary.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.surveys.questions.ui.SurveyQuestionsViewModel;

public final class SurveySummaryFragment_MembersInjector implements MembersInjector<SurveySummaryFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * The fragment receives whatever SurveyQuestionsViewModel this provider returns, and whether
   * that instance is shared with other screens depends on the provider's scoping.
   */
  private final Provider<SurveyQuestionsViewModel> questionsViewModelProvider;

  public SurveySummaryFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SurveyQuestionsViewModel> questionsViewModelProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.questionsViewModelProvider = questionsViewModelProvider;
  }

  public static MembersInjector<SurveySummaryFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SurveyQuestionsViewModel> questionsViewModelProvider) {
    return new SurveySummaryFragment_MembersInjector(styleProvider, errorHandlerProvider, firebaseAnalyticsProvider, questionsViewModelProvider);
  }

  /**
   * The fields are written after the fragment already exists, so fragment code that reads them
   * before this call finds them unset.
   */
  @Override
  public void injectMembers(SurveySummaryFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectQuestionsViewModel(instance, questionsViewModelProvider.get());
  }

  public static void injectStyleProvider(SurveySummaryFragment instance,
      StyleProvider styleProvider) {
    // The field is assigned from outside the fragment class, so it must stay accessible from this
    // package (not private) for this line to compile.
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(SurveySummaryFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFirebaseAnalytics(SurveySummaryFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectQuestionsViewModel(SurveySummaryFragment instance,
      SurveyQuestionsViewModel questionsViewModel) {
    instance.questionsViewModel = questionsViewModel;
  }
}
