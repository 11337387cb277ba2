/*
 * Fills the dependency fields of an AutoPayFragment from five providers kept since construction.
 * injectMembers draws one value from each provider and passes it to a static setter that writes
 * the matching fragment field directly, so those fields must stay reachable from this package.
 * Each static setter can also be called alone to set one field without touching the others.
 */
package pl.garrofen.feature.autopay.ui;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.ordersummary.OrderSummaryFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AutoPayFragment_MembersInjector implements MembersInjector<AutoPayFragment> {
  /**
   * Providers are stored instead of values, so each injectMembers call asks again; whether the
   * fragment gets a shared or a new instance depends on the binding's scope.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OrderSummaryFeature> orderSummaryFeatureProvider;

  public AutoPayFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider) {
    this.styleProvider = styleProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.orderSummaryFeatureProvider = orderSummaryFeatureProvider;
  }

  /**
   * Only wraps the five providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<AutoPayFragment> create(Provider<StyleProvider> styleProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider) {
    return new AutoPayFragment_MembersInjector(styleProvider, firebaseCrashlyticsProvider, firebaseAnalyticsProvider, appPreferencesProvider, orderSummaryFeatureProvider);
  }

  @Override
  public void injectMembers(AutoPayFragment instance) {
    // Fields are written in this fixed order, so if a provider throws, the fields after it stay
    // unset while the earlier ones are already written; for example, a failing analytics provider
    // leaves preferences and order summary unset.
    injectStyleProvider(instance, styleProvider.get());
    injectFirebaseCrashlytics(instance, firebaseCrashlyticsProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectOrderSummaryFeature(instance, orderSummaryFeatureProvider.get());
  }

  /**
   * Plain field assignment with no null check; passing null simply stores null in the fragment.
   */
  public static void injectStyleProvider(AutoPayFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectFirebaseCrashlytics(AutoPayFragment instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }

  public static void injectFirebaseAnalytics(AutoPayFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectAppPreferences(AutoPayFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectOrderSummaryFeature(AutoPayFragment instance,
      OrderSummaryFeature orderSummaryFeature) {
    instance.orderSummaryFeature = orderSummaryFeature;
  }
}
