/*
 * Fills the reset-password-via-phone fragment's error handler, style provider and app preferences
 * fields after the fragment already exists. injectMembers takes one value from each provider per
 * call and writes the fields in a fixed order: error handler, style, preferences. The static
 * inject methods assign a single field directly, so those fields must be reachable from this
 * package, and a caller can set one dependency without the others.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ResetPasswordViaPhoneFragment_MembersInjector implements MembersInjector<ResetPasswordViaPhoneFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ResetPasswordViaPhoneFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.styleProvider = styleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ResetPasswordViaPhoneFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ResetPasswordViaPhoneFragment_MembersInjector(errorHandlerProvider, styleProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(ResetPasswordViaPhoneFragment instance) {
    // Each get() runs on every injection, so whether the fragment receives a shared or a new
    // object depends on the provider's own scoping.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectErrorHandler(ResetPasswordViaPhoneFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStyleProvider(ResetPasswordViaPhoneFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectAppPreferences(ResetPasswordViaPhoneFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
