/*
 * Fills three fields of InformationClauseFragment: styleProvider, appPreferences and errorHandler.
 * injectMembers resolves each provider in that fixed order and hands the value to a matching
 * static setter that writes the field directly. The setters can also be used alone when a value is
 * already at hand. Providers are stored at construction and not called until injection.
 */
package pl.garrofen.feature.informationclause.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class InformationClauseFragment_MembersInjector implements MembersInjector<InformationClauseFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public InformationClauseFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.styleProvider = styleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static twin of the constructor, taking the three providers in the same order.
   */
  public static MembersInjector<InformationClauseFragment> create(
      Provider<StyleProvider> styleProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new InformationClauseFragment_MembersInjector(styleProvider, appPreferencesProvider, errorHandlerProvider);
  }

  /**
   * Every provider is asked on each call, so injecting the same fragment twice replaces all three
   * fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(InformationClauseFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectStyleProvider(InformationClauseFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectAppPreferences(InformationClauseFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectErrorHandler(InformationClauseFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
