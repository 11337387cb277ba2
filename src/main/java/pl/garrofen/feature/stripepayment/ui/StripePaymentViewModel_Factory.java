/*
 * Builds StripePaymentViewModel for Dagger from seven providers: the payment provider, app
 * preferences, Crashlytics, Firebase Analytics, the Facebook and Google Analytics event helpers,
 * and a SavedStateHandle. The factory only stores the providers. get() resolves all seven and
 * hands them to newInstance in a fixed order, and newInstance calls the constructor.
 */
package pl.garrofen.feature.stripepayment.ui;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.facebookevents.FacebookEventsHelper;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class StripePaymentViewModel_Factory implements Factory<StripePaymentViewModel> {
  private final Provider<StripePaymentProvider> stripePaymentProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FacebookEventsHelper> facebookEventsHelperProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  /**
   * The SavedStateHandle is resolved like every other dependency on each get(), so each view model
   * receives whatever handle this provider supplies at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers without calling them; each later get() calls every one of them again.
   */
  public StripePaymentViewModel_Factory(Provider<StripePaymentProvider> stripePaymentProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.stripePaymentProvider = stripePaymentProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StripePaymentViewModel get() {
    // The providers are called left to right in constructor order. If a later one throws, the
    // earlier dependencies have already been fetched but no view model is made.
    return newInstance(stripePaymentProvider.get(), appPreferencesProvider.get(), firebaseCrashlyticsProvider.get(), firebaseAnalyticsProvider.get(), facebookEventsHelperProvider.get(), googleAnalyticsEventsHelperProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * A static wrapper around the constructor that takes the same seven providers in the same order.
   */
  public static StripePaymentViewModel_Factory create(
      Provider<StripePaymentProvider> stripePaymentProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StripePaymentViewModel_Factory(stripePaymentProvider, appPreferencesProvider, firebaseCrashlyticsProvider, firebaseAnalyticsProvider, facebookEventsHelperProvider, googleAnalyticsEventsHelperProvider, savedStateHandleProvider);
  }

  /**
   * All seven parameter types differ, so the compiler catches an argument placed in the wrong
   * position when this call or the constructor changes.
   */
  public static StripePaymentViewModel newInstance(StripePaymentProvider stripePaymentProvider,
      AppPreferences appPreferences, FirebaseCrashlytics firebaseCrashlytics,
      FirebaseAnalytics firebaseAnalytics, FacebookEventsHelper facebookEventsHelper,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, SavedStateHandle savedStateHandle) {
    return new StripePaymentViewModel(stripePaymentProvider, appPreferences, firebaseCrashlytics, firebaseAnalytics, facebookEventsHelper, googleAnalyticsEventsHelper, savedStateHandle);
  }
}
