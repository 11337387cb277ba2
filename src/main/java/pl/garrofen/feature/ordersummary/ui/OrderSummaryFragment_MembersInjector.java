/*
 * Injects nine dependencies into OrderSummaryFragment by writing straight to its fields instead of
 * passing them to a constructor. injectMembers resolves the providers one at a time and hands each
 * value to a static inject method that performs a single assignment. The fragment must therefore
 * already exist when injection runs. Because this class assigns the fields directly from the same
 * package, they cannot be private. The static methods can also be called on their own to set one
 * field without touching the others.
 */
package pl.garrofen.feature.ordersummary.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.ordersummary.OrderSummaryFeature;
import pl.garrofen.feature.ordersummary.OrderSummaryStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.DietInfoHelperFeature;
import pl.garrofen.utils.StringUtils;
import pl.garrofen.utils.TabLayoutHelperFeature;

public final class OrderSummaryFragment_MembersInjector implements MembersInjector<OrderSummaryFragment> {
  private final Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider;

  private final Provider<OrderSummaryFeature> orderSummaryFeatureProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<OrderSummaryStore> orderSummaryStoreProvider;

  private final Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider;

  private final Provider<StringUtils> stringUtilsProvider;

  /**
   * Only stores the providers, so no dependency is created here. Every injectMembers call asks
   * each provider again.
   */
  public OrderSummaryFragment_MembersInjector(
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderSummaryStore> orderSummaryStoreProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<StringUtils> stringUtilsProvider) {
    this.dietInfoHelperFeatureProvider = dietInfoHelperFeatureProvider;
    this.orderSummaryFeatureProvider = orderSummaryFeatureProvider;
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.orderSummaryStoreProvider = orderSummaryStoreProvider;
    this.tabLayoutHelperFeatureProvider = tabLayoutHelperFeatureProvider;
    this.stringUtilsProvider = stringUtilsProvider;
  }

  /**
   * Static wrapper around the constructor that returns the injector typed as MembersInjector, with
   * arguments in the same order as the constructor.
   */
  public static MembersInjector<OrderSummaryFragment> create(
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderSummaryStore> orderSummaryStoreProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<StringUtils> stringUtilsProvider) {
    return new OrderSummaryFragment_MembersInjector(dietInfoHelperFeatureProvider, orderSummaryFeatureProvider, styleProvider, errorHandlerProvider, appPreferencesProvider, firebaseAnalyticsProvider, orderSummaryStoreProvider, tabLayoutHelperFeatureProvider, stringUtilsProvider);
  }

  /**
   * Fields are set in a fixed order from dietInfoHelperFeature to stringUtils. If a provider
   * throws partway through, the fields before it are already set and the ones after it keep their
   * earlier values.
   */
  @Override
  public void injectMembers(OrderSummaryFragment instance) {
    injectDietInfoHelperFeature(instance, dietInfoHelperFeatureProvider.get());
    injectOrderSummaryFeature(instance, orderSummaryFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectOrderSummaryStore(instance, orderSummaryStoreProvider.get());
    injectTabLayoutHelperFeature(instance, tabLayoutHelperFeatureProvider.get());
    injectStringUtils(instance, stringUtilsProvider.get());
  }

  /**
   * Like the other static inject methods, this is one plain assignment with no null check, so
   * passing null sets the field to null.
   */
  public static void injectDietInfoHelperFeature(OrderSummaryFragment instance,
      DietInfoHelperFeature dietInfoHelperFeature) {
    instance.dietInfoHelperFeature = dietInfoHelperFeature;
  }

  public static void injectOrderSummaryFeature(OrderSummaryFragment instance,
      OrderSummaryFeature orderSummaryFeature) {
    instance.orderSummaryFeature = orderSummaryFeature;
  }

  /**
   * Here styleProvider is a StyleProvider object, not the Dagger Provider field of the same name
   * above. injectMembers passes in the value returned by that field's get().
   */
  public static void injectStyleProvider(OrderSummaryFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(OrderSummaryFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppPreferences(OrderSummaryFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectFirebaseAnalytics(OrderSummaryFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectOrderSummaryStore(OrderSummaryFragment instance,
      OrderSummaryStore orderSummaryStore) {
    instance.orderSummaryStore = orderSummaryStore;
  }

  public static void injectTabLayoutHelperFeature(OrderSummaryFragment instance,
      TabLayoutHelperFeature tabLayoutHelperFeature) {
    instance.tabLayoutHelperFeature = tabLayoutHelperFeature;
  }

  /**
   * Last step of injectMembers. Once it returns, every injected field on the fragment has been
   * written.
   */
  public static void injectStringUtils(OrderSummaryFragment instance, StringUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }
}
