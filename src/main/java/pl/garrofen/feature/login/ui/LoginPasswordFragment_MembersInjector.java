/*
 * Fills the four dependency fields of an already created LoginPasswordFragment through Dagger's
 * MembersInjector contract. One Provider per dependency is kept. injectMembers asks each one for a
 * value and passes it to a static method that writes one package-visible field directly. The
 * static methods can also be called alone when a single field has to be set with a ready value.
 */
package pl.garrofen.feature.login.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LoginPasswordFragment_MembersInjector implements MembersInjector<LoginPasswordFragment> {
  /**
   * A provider rather than a value, so every injectMembers call fetches again; whether the result
   * is shared depends on the binding behind it.
   */
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StyleProvider> styleProvider;

  public LoginPasswordFragment_MembersInjector(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<StyleProvider> styleProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<LoginPasswordFragment> create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<StyleProvider> styleProvider) {
    return new LoginPasswordFragment_MembersInjector(firebaseAnalyticsProvider, errorHandlerProvider, appPreferencesProvider, styleProvider);
  }

  @Override
  public void injectMembers(LoginPasswordFragment instance) {
    // Runs in a fixed order, with each get() just before its assignment, so a provider that throws
    // leaves every later field unset.
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectStyleProvider(instance, styleProvider.get());
  }

  /**
   * Assigns without any null check; a null from the provider is stored unchanged.
   */
  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginPasswordFragment.firebaseAnalytics")
  public static void injectFirebaseAnalytics(LoginPasswordFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginPasswordFragment.errorHandler")
  public static void injectErrorHandler(LoginPasswordFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginPasswordFragment.appPreferences")
  public static void injectAppPreferences(LoginPasswordFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginPasswordFragment.styleProvider")
  public static void injectStyleProvider(LoginPasswordFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
