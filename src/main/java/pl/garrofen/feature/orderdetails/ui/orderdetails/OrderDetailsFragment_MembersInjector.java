/*
 * Fills seven fields of an OrderDetailsFragment with values from Dagger providers. The providers
 * are kept as passed to create or the constructor. injectMembers asks each one for a value and
 * passes it to a static setter that writes the fragment's field directly. The static setters can
 * also be called on their own with a value already in hand.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.DietInfoHelperFeature;

public final class OrderDetailsFragment_MembersInjector implements MembersInjector<OrderDetailsFragment> {
  private final Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider;

  /**
   * Unlike the other fields, this name does not end in a dependency name plus Provider, yet it is
   * a Provider of StyleProvider; its get() yields the StyleProvider object itself.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  public OrderDetailsFragment_MembersInjector(
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    this.dietInfoHelperFeatureProvider = dietInfoHelperFeatureProvider;
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
  }

  public static MembersInjector<OrderDetailsFragment> create(
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    return new OrderDetailsFragment_MembersInjector(dietInfoHelperFeatureProvider, styleProvider, errorHandlerProvider, userPanelStorageProvider, appPreferencesProvider, firebaseAnalyticsProvider, deliveryAddressFeatureProvider);
  }

  /**
   * Each get() is called once per injection, in the listed order, so an unscoped provider can give
   * each fragment a fresh object. Fields are set one at a time, so if a provider throws, the
   * fields set before it stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(OrderDetailsFragment instance) {
    injectDietInfoHelperFeature(instance, dietInfoHelperFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectUserPanelStorage(instance, userPanelStorageProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
  }

  /**
   * Writes the field directly, so that field on OrderDetailsFragment must be visible from this
   * package, not private.
   */
  public static void injectDietInfoHelperFeature(OrderDetailsFragment instance,
      DietInfoHelperFeature dietInfoHelperFeature) {
    instance.dietInfoHelperFeature = dietInfoHelperFeature;
  }

  public static void injectStyleProvider(OrderDetailsFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(OrderDetailsFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectUserPanelStorage(OrderDetailsFragment instance,
      UserPanelStorage userPanelStorage) {
    instance.userPanelStorage = userPanelStorage;
  }

  public static void injectAppPreferences(OrderDetailsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Receives the FirebaseAnalytics instance that the provider supplies; this class does not create
   * one itself.
   */
  public static void injectFirebaseAnalytics(OrderDetailsFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  /**
   * Has the same field name and type as in the day delivery address fragment's injector, but the
   * two injectors hold separate provider references.
   */
  public static void injectDeliveryAddressFeature(OrderDetailsFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }
}
