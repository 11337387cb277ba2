/*
 * Sets the style provider, error handler and SurveyQuestionsViewModel fields on a
 * QuestionsParentFragment for Dagger. injectMembers pulls one value from each provider in that
 * fixed order and hands it to a static inject method. Each inject method assigns straight to the
 * fragment's field and can also be called alone to set one field. No null check is made, so
 * whatever a provider returns is stored as is.
 */
package pl.garrofen.feature.surveys.questions.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;

public final class QuestionsParentFragment_MembersInjector implements
    MembersInjector<QuestionsParentFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SurveyQuestionsViewModel> viewModelProvider;

  public QuestionsParentFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SurveyQuestionsViewModel> viewModelProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<QuestionsParentFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<SurveyQuestionsViewModel> viewModelProvider) {
    return new QuestionsParentFragment_MembersInjector(styleProvider, errorHandlerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(QuestionsParentFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    // The view model provider is asked afresh for each injection. Whether several fragments share
    // one view model depends on that provider's scope, not on this class.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectStyleProvider(QuestionsParentFragment instance,
      StyleProvider styleProvider) {
    // Writes the field directly, so the field must be visible from this package; a private field
    // would not compile here.
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(QuestionsParentFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectViewModel(QuestionsParentFragment instance,
      SurveyQuestionsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
