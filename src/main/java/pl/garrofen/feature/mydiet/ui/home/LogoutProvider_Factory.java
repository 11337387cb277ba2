/*
 * Creates LogoutProvider objects for Dagger from an AppPreferences and a FirebaseAnalytics. create
 * wraps the two providers, and each get() takes a fresh value from both and passes them to
 * newInstance, which calls the constructor. newInstance also serves callers that already hold both
 * objects.
 */
package pl.garrofen.feature.mydiet.ui.home;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LogoutProvider_Factory implements Factory<LogoutProvider> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public LogoutProvider_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public LogoutProvider get() {
    // Argument order must match the LogoutProvider constructor, preferences first and analytics
    // second.
    return newInstance(appPreferencesProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static LogoutProvider_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new LogoutProvider_Factory(appPreferencesProvider, firebaseAnalyticsProvider);
  }

  public static LogoutProvider newInstance(AppPreferences appPreferences,
      FirebaseAnalytics firebaseAnalytics) {
    return new LogoutProvider(appPreferences, firebaseAnalytics);
  }
}
