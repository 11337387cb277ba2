/*
 * Fills the six dependency fields of an already created LoginFragment through Dagger's
 * MembersInjector contract. The constructor or create stores one Provider per dependency.
 * injectMembers then asks each provider for a value and passes it to a static inject method, which
 * writes one field directly, so those fields must be visible within this package. Each static
 * inject method can also be called alone with a ready value when only one field needs setting.
 */
package pl.garrofen.feature.login.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.login.LoginFeature;
import pl.garrofen.feature.reminders.RemindersUtils;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Providers are held rather than values, so every injectMembers call fetches its values again;
   * whether that yields new objects or shared ones depends on the binding behind each provider.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RemindersUtils> remindersUtilsProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<LoginFeature> loginFeatureProvider;

  public LoginFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<RemindersUtils> remindersUtilsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<LoginFeature> loginFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.remindersUtilsProvider = remindersUtilsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.loginFeatureProvider = loginFeatureProvider;
  }

  /**
   * Equivalent to the constructor. The six arguments must come in the same order as the
   * constructor's parameters, because they are passed straight through.
   */
  public static MembersInjector<LoginFragment> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<RemindersUtils> remindersUtilsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<LoginFeature> loginFeatureProvider) {
    return new LoginFragment_MembersInjector(styleProvider, errorHandlerProvider, appPreferencesProvider, remindersUtilsProvider, firebaseAnalyticsProvider, loginFeatureProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Fields are set in this fixed order, and each get() runs just before its assignment, so a
    // provider that throws leaves every later field unset.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRemindersUtils(instance, remindersUtilsProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectLoginFeature(instance, loginFeatureProvider.get());
  }

  /**
   * The annotation names the fully qualified field this method writes. The assignment does no null
   * check, so a null value is stored as is.
   */
  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginFragment.styleProvider")
  public static void injectStyleProvider(LoginFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginFragment.errorHandler")
  public static void injectErrorHandler(LoginFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginFragment.appPreferences")
  public static void injectAppPreferences(LoginFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginFragment.remindersUtils")
  public static void injectRemindersUtils(LoginFragment instance, RemindersUtils remindersUtils) {
    instance.remindersUtils = remindersUtils;
  }

  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginFragment.firebaseAnalytics")
  public static void injectFirebaseAnalytics(LoginFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  @InjectedFieldSignature("pl.garrofen.feature.login.ui.LoginFragment.loginFeature")
  public static void injectLoginFeature(LoginFragment instance, LoginFeature loginFeature) {
    // The login feature field is written last, after the style, error, preference, reminder and
    // analytics fields.
    instance.loginFeature = loginFeature;
  }
}
