/*
 * Builds OrderSummaryViewModel instances for Dagger from fourteen providers, one for each
 * constructor dependency. The constructor and create only store the providers, and nothing is
 * resolved until get runs. Then get asks each provider for a value and passes the results to
 * newInstance, which calls the view model constructor. Whether a dependency arrives as a shared or
 * a fresh object depends on how its provider is bound, not on this class.
 */
package pl.garrofen.feature.ordersummary.ui;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.RefreshFragments;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.login.ui.LoginProvider;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.ordersummary.OrderSummaryFeature;
import pl.garrofen.feature.ordersummary.OrderSummaryStore;
import pl.garrofen.feature.ordersummary.network.mapper.OrderSummaryNoAccountRequestMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.facebookevents.FacebookEventsHelper;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

/**
 * Implements Dagger's Factory, so each get call builds a new OrderSummaryViewModel from the values
 * the providers give at that moment.
 */
public final class OrderSummaryViewModel_Factory implements Factory<OrderSummaryViewModel> {
  /**
   * Each field holds a provider rather than a value, so a dependency is looked up only when a view
   * model is built and can differ between builds.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoyaltyDelegatesManager> loyaltyDelegatesManagerProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<FacebookEventsHelper> facebookEventsHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OrderSummaryFeature> orderSummaryFeatureProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<OrderSummaryProvider> orderSummaryProvider;

  private final Provider<OrderSummaryStore> orderSummaryStoreProvider;

  private final Provider<OrderSummaryNoAccountRequestMapper> orderSummaryNoAccountRequestMapperProvider;

  private final Provider<LoginProvider> loginProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<RefreshFragments> refreshFragmentsProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  /**
   * Keeps all fourteen providers without calling any of them, so the factory can exist before its
   * dependencies can be resolved. Null providers are not checked here and would only fail inside
   * get.
   */
  public OrderSummaryViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<LoyaltyDelegatesManager> loyaltyDelegatesManagerProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<OrderSummaryProvider> orderSummaryProvider,
      Provider<OrderSummaryStore> orderSummaryStoreProvider,
      Provider<OrderSummaryNoAccountRequestMapper> orderSummaryNoAccountRequestMapperProvider,
      Provider<LoginProvider> loginProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.loyaltyDelegatesManagerProvider = loyaltyDelegatesManagerProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    this.gsonProvider = gsonProvider;
    this.orderSummaryFeatureProvider = orderSummaryFeatureProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.orderSummaryProvider = orderSummaryProvider;
    this.orderSummaryStoreProvider = orderSummaryStoreProvider;
    this.orderSummaryNoAccountRequestMapperProvider = orderSummaryNoAccountRequestMapperProvider;
    this.loginProvider = loginProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.refreshFragmentsProvider = refreshFragmentsProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
  }

  @Override
  public OrderSummaryViewModel get() {
    // Resolves the providers in the view model constructor's parameter order, so a provider that
    // throws stops the build before any later provider is asked for a value.
    return newInstance(appPreferencesProvider.get(), loyaltyDelegatesManagerProvider.get(), orderStoreProvider.get(), facebookEventsHelperProvider.get(), gsonProvider.get(), orderSummaryFeatureProvider.get(), googleAnalyticsEventsHelperProvider.get(), orderSummaryProvider.get(), orderSummaryStoreProvider.get(), orderSummaryNoAccountRequestMapperProvider.get(), loginProvider.get(), firebaseAnalyticsProvider.get(), refreshFragmentsProvider.get(), myDietRefreshStateStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on every call rather than a
   * shared one.
   */
  public static OrderSummaryViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoyaltyDelegatesManager> loyaltyDelegatesManagerProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<OrderSummaryProvider> orderSummaryProvider,
      Provider<OrderSummaryStore> orderSummaryStoreProvider,
      Provider<OrderSummaryNoAccountRequestMapper> orderSummaryNoAccountRequestMapperProvider,
      Provider<LoginProvider> loginProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider) {
    return new OrderSummaryViewModel_Factory(appPreferencesProvider, loyaltyDelegatesManagerProvider, orderStoreProvider, facebookEventsHelperProvider, gsonProvider, orderSummaryFeatureProvider, googleAnalyticsEventsHelperProvider, orderSummaryProvider, orderSummaryStoreProvider, orderSummaryNoAccountRequestMapperProvider, loginProvider, firebaseAnalyticsProvider, refreshFragmentsProvider, myDietRefreshStateStoreProvider);
  }

  /**
   * Builds the view model from objects that are already resolved, bypassing the providers, so a
   * caller such as a test can pass its own instances; get also goes through here.
   */
  public static OrderSummaryViewModel newInstance(AppPreferences appPreferences,
      LoyaltyDelegatesManager loyaltyDelegatesManager, OrderStore orderStore,
      FacebookEventsHelper facebookEventsHelper, Gson gson,
      OrderSummaryFeature orderSummaryFeature,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      OrderSummaryProvider orderSummaryProvider, OrderSummaryStore orderSummaryStore,
      OrderSummaryNoAccountRequestMapper orderSummaryNoAccountRequestMapper,
      LoginProvider loginProvider, FirebaseAnalytics firebaseAnalytics,
      RefreshFragments refreshFragments, MyDietRefreshStateStore myDietRefreshStateStore) {
    // Arguments are passed by position in the order the view model constructor declares them, so
    // any change to that constructor needs the same change here and in get.
    return new OrderSummaryViewModel(appPreferences, loyaltyDelegatesManager, orderStore, facebookEventsHelper, gson, orderSummaryFeature, googleAnalyticsEventsHelper, orderSummaryProvider, orderSummaryStore, orderSummaryNoAccountRequestMapper, loginProvider, firebaseAnalytics, refreshFragments, myDietRefreshStateStore);
  }
}
