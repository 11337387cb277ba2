/*
 * Builds OrderViewModel objects from eleven dependencies: the order store, analytics helpers, app
 * preferences, two feature objects, a refresh state store and four *Provider types from the app's
 * own packages. Each dependency is held behind a Dagger Provider. get resolves all eleven in
 * constructor order and passes them to newInstance, which calls the OrderViewModel constructor, so
 * each get makes a new view model. create and the constructor only store providers, so no
 * dependency is touched until the first get.
 */
package pl.garrofen.feature.order.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressProvider;
import pl.garrofen.feature.chooseadiet.ChooseADietFeature;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.order.OrderFeature;
import pl.garrofen.feature.orderdetails.OrderDetailsProvider;
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  /**
   * Holds a Dagger Provider of OrderDetailsProvider, so get() on it returns the
   * OrderDetailsProvider itself; the same pattern applies to orderProvider,
   * chooseADeliveryAddressProvider and selectPickupPointProvider.
   */
  private final Provider<OrderDetailsProvider> orderDetailsProvider;

  /**
   * OrderStore is also injected into OrderActivity; whether the activity and this view model see
   * one store depends on how that binding is scoped.
   */
  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<OrderProvider> orderProvider;

  /**
   * MyDietRefreshStateStore is also injected into OrderFragment, so the fragment and the view
   * model work with one store only when that binding is scoped.
   */
  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  private final Provider<ChooseADeliveryAddressProvider> chooseADeliveryAddressProvider;

  private final Provider<SelectPickupPointProvider> selectPickupPointProvider;

  private final Provider<OrderFeature> orderFeatureProvider;

  private final Provider<ChooseADietFeature> chooseADietFeatureProvider;

  public OrderViewModel_Factory(Provider<OrderDetailsProvider> orderDetailsProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<OrderProvider> orderProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<ChooseADeliveryAddressProvider> chooseADeliveryAddressProvider,
      Provider<SelectPickupPointProvider> selectPickupPointProvider,
      Provider<OrderFeature> orderFeatureProvider,
      Provider<ChooseADietFeature> chooseADietFeatureProvider) {
    this.orderDetailsProvider = orderDetailsProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.orderProvider = orderProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.chooseADeliveryAddressProvider = chooseADeliveryAddressProvider;
    this.selectPickupPointProvider = selectPickupPointProvider;
    this.orderFeatureProvider = orderFeatureProvider;
    this.chooseADietFeatureProvider = chooseADietFeatureProvider;
  }

  @Override
  public OrderViewModel get() {
    // Resolves the eleven providers left to right in parameter order; a provider that throws stops
    // construction, and no view model is returned.
    return newInstance(orderDetailsProvider.get(), orderStoreProvider.get(), googleAnalyticsEventsHelperProvider.get(), appPreferencesProvider.get(), firebaseAnalyticsProvider.get(), orderProvider.get(), myDietRefreshStateStoreProvider.get(), chooseADeliveryAddressProvider.get(), selectPickupPointProvider.get(), orderFeatureProvider.get(), chooseADietFeatureProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the dependency-free mapper factories that share one
   * instance, because each factory owns its own set of providers.
   */
  public static OrderViewModel_Factory create(Provider<OrderDetailsProvider> orderDetailsProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<OrderProvider> orderProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<ChooseADeliveryAddressProvider> chooseADeliveryAddressProvider,
      Provider<SelectPickupPointProvider> selectPickupPointProvider,
      Provider<OrderFeature> orderFeatureProvider,
      Provider<ChooseADietFeature> chooseADietFeatureProvider) {
    return new OrderViewModel_Factory(orderDetailsProvider, orderStoreProvider, googleAnalyticsEventsHelperProvider, appPreferencesProvider, firebaseAnalyticsProvider, orderProvider, myDietRefreshStateStoreProvider, chooseADeliveryAddressProvider, selectPickupPointProvider, orderFeatureProvider, chooseADietFeatureProvider);
  }

  /**
   * Builds a view model from ready objects without going through providers; the arguments go to
   * the constructor in this same order.
   */
  public static OrderViewModel newInstance(OrderDetailsProvider orderDetailsProvider,
      OrderStore orderStore,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, AppPreferences appPreferences,
      FirebaseAnalytics firebaseAnalytics, OrderProvider orderProvider,
      MyDietRefreshStateStore myDietRefreshStateStore,
      ChooseADeliveryAddressProvider chooseADeliveryAddressProvider,
      SelectPickupPointProvider selectPickupPointProvider, OrderFeature orderFeature,
      ChooseADietFeature chooseADietFeature) {
    return new OrderViewModel(orderDetailsProvider, orderStore, googleAnalyticsEventsHelper, appPreferences, firebaseAnalytics, orderProvider, myDietRefreshStateStore, chooseADeliveryAddressProvider, selectPickupPointProvider, orderFeature, chooseADietFeature);
  }
}
