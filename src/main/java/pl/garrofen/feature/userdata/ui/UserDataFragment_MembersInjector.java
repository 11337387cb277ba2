/*
 * Fills the five dependency fields of an already existing UserDataFragment: style provider, error
 * handler, Firebase Analytics, app preferences and the user data feature. The constructor, or
 * create, stores one Provider per dependency. injectMembers then pulls a value from each provider
 * and hands it to the matching static inject method, which writes it straight into the fragment's
 * field. These are plain field assignments from another class in the same package, so those fields
 * in UserDataFragment cannot be private.
 */
package pl.garrofen.feature.userdata.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class UserDataFragment_MembersInjector implements MembersInjector<UserDataFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserDataFeature> userDataFeatureProvider;

  public UserDataFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserDataFeature> userDataFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userDataFeatureProvider = userDataFeatureProvider;
  }

  /**
   * Static entry point equal to calling the constructor; it returns the interface type so callers
   * depend only on MembersInjector.
   */
  public static MembersInjector<UserDataFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserDataFeature> userDataFeatureProvider) {
    return new UserDataFragment_MembersInjector(styleProvider, errorHandlerProvider, firebaseAnalyticsProvider, appPreferencesProvider, userDataFeatureProvider);
  }

  @Override
  public void injectMembers(UserDataFragment instance) {
    // Every call queries each provider again, in the order shown. Whether the same object comes
    // back each time depends on how that provider was bound, not on this class.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectUserDataFeature(instance, userDataFeatureProvider.get());
  }

  /**
   * The static setters can also be called one at a time with any value, such as a test double,
   * bypassing the providers. No null check is made, so passing null leaves the field null.
   */
  public static void injectStyleProvider(UserDataFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(UserDataFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFirebaseAnalytics(UserDataFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectAppPreferences(UserDataFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectUserDataFeature(UserDataFragment instance,
      UserDataFeature userDataFeature) {
    instance.userDataFeature = userDataFeature;
  }
}
