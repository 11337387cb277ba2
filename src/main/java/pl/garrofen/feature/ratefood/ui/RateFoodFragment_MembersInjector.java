/*
 * Fills six fields of a RateFoodFragment that already exists: the store, style provider, error
 * handler, Firebase Analytics, app preferences and feature object. injectMembers takes one value
 * from each provider and passes it to a static setter, which writes the field directly. Because of
 * that direct write, these fields cannot be private and must be reachable from this package. The
 * static setters can also be called one by one to set a single field without touching the others.
 */
package pl.garrofen.feature.ratefood.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.ratefood.RateFoodFeature;
import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class RateFoodFragment_MembersInjector implements MembersInjector<RateFoodFragment> {
  private final Provider<RateFoodStore> rateFoodStoreProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RateFoodFeature> rateFoodFeatureProvider;

  public RateFoodFragment_MembersInjector(Provider<RateFoodStore> rateFoodStoreProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RateFoodFeature> rateFoodFeatureProvider) {
    this.rateFoodStoreProvider = rateFoodStoreProvider;
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.rateFoodFeatureProvider = rateFoodFeatureProvider;
  }

  /**
   * Passes the six providers in the constructor's order. The return type is the MembersInjector
   * interface, so callers can use only injectMembers.
   */
  public static MembersInjector<RateFoodFragment> create(
      Provider<RateFoodStore> rateFoodStoreProvider, Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RateFoodFeature> rateFoodFeatureProvider) {
    return new RateFoodFragment_MembersInjector(rateFoodStoreProvider, styleProvider, errorHandlerProvider, firebaseAnalyticsProvider, appPreferencesProvider, rateFoodFeatureProvider);
  }

  /**
   * Each provider is asked once per call. Injecting the same fragment again can therefore store
   * different objects unless the bindings are scoped.
   */
  @Override
  public void injectMembers(RateFoodFragment instance) {
    // Each setter is a plain assignment, so the order of these calls only sets the order in which
    // the providers are queried.
    injectRateFoodStore(instance, rateFoodStoreProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRateFoodFeature(instance, rateFoodFeatureProvider.get());
  }

  /**
   * Stores whatever value it is given, with no check, so a null from a provider ends up in the
   * field.
   */
  public static void injectRateFoodStore(RateFoodFragment instance,
      RateFoodStore rateFoodStore) {
    instance.rateFoodStore = rateFoodStore;
  }

  public static void injectStyleProvider(RateFoodFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(RateFoodFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFirebaseAnalytics(RateFoodFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectAppPreferences(RateFoodFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectRateFoodFeature(RateFoodFragment instance,
      RateFoodFeature rateFoodFeature) {
    instance.rateFoodFeature = rateFoodFeature;
  }
}
