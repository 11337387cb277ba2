/*
 * Builds ChangeDailyDeliveryAddressViewModel from nine dependencies held as Dagger providers. The
 * constructor or create only stores the providers. Each get() resolves every provider once, in
 * argument order, and hands the values to newInstance, which calls the view model constructor. A
 * new get() call therefore re-resolves all nine providers, and each view model receives whatever
 * they return at that moment.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.feature.common.deliveryaddress.DeliveryAddressProvider;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.orderdetails.OrderDetailsProvider;
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

/**
 * Implements Factory, so Dagger can call get() whenever a ChangeDailyDeliveryAddressViewModel is
 * requested, for instance through the map entry bound in
 * ChangeDailyDeliveryAddressViewModel_HiltModules.
 */
public final class ChangeDailyDeliveryAddressViewModel_Factory implements Factory<ChangeDailyDeliveryAddressViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<OrderDetailsProvider> orderDetailsProvider;

  /**
   * This provider supplies the same ChangeDailyDeliveryAddressProvider type that
   * ChangeDailyDeliveryAddressProvider_Factory constructs from an OrdersRepository.
   */
  private final Provider<ChangeDailyDeliveryAddressProvider> dailyDeliveryAddressProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<DeliveryAddressProvider> deliveryAddressProvider;

  private final Provider<SelectPickupPointProvider> selectPickupAddressProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  /**
   * Last of the nine providers; its position in get() and newInstance must stay aligned with the
   * view model constructor's last parameter.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ChangeDailyDeliveryAddressViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<OrderDetailsProvider> orderDetailsProvider,
      Provider<ChangeDailyDeliveryAddressProvider> dailyDeliveryAddressProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DeliveryAddressProvider> deliveryAddressProvider,
      Provider<SelectPickupPointProvider> selectPickupAddressProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.orderDetailsProvider = orderDetailsProvider;
    this.dailyDeliveryAddressProvider = dailyDeliveryAddressProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.deliveryAddressProvider = deliveryAddressProvider;
    this.selectPickupAddressProvider = selectPickupAddressProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChangeDailyDeliveryAddressViewModel get() {
    // Every provider is queried on each call, so none of the resolved values is cached between
    // view models by this factory. If one get() throws, no view model is created and the providers
    // already resolved are discarded.
    return newInstance(appPreferencesProvider.get(), userPanelStorageProvider.get(), orderDetailsProvider.get(), dailyDeliveryAddressProvider.get(), firebaseAnalyticsProvider.get(), deliveryAddressProvider.get(), selectPickupAddressProvider.get(), myDietRefreshStateStoreProvider.get(), savedStateHandleProvider.get());
  }

  public static ChangeDailyDeliveryAddressViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<OrderDetailsProvider> orderDetailsProvider,
      Provider<ChangeDailyDeliveryAddressProvider> dailyDeliveryAddressProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DeliveryAddressProvider> deliveryAddressProvider,
      Provider<SelectPickupPointProvider> selectPickupAddressProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Static entry point equivalent to the constructor; the nine providers are passed
    // positionally, so swapping two of the same declared type would compile, but mixing different
    // types would not.
    return new ChangeDailyDeliveryAddressViewModel_Factory(appPreferencesProvider, userPanelStorageProvider, orderDetailsProvider, dailyDeliveryAddressProvider, firebaseAnalyticsProvider, deliveryAddressProvider, selectPickupAddressProvider, myDietRefreshStateStoreProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from ready values without touching any provider. The argument order
   * mirrors the view model constructor exactly, and get() relies on this order.
   */
  public static ChangeDailyDeliveryAddressViewModel newInstance(AppPreferences appPreferences,
      UserPanelStorage userPanelStorage, OrderDetailsProvider orderDetailsProvider,
      ChangeDailyDeliveryAddressProvider dailyDeliveryAddressProvider,
      FirebaseAnalytics firebaseAnalytics, DeliveryAddressProvider deliveryAddressProvider,
      SelectPickupPointProvider selectPickupAddressProvider,
      MyDietRefreshStateStore myDietRefreshStateStore, SavedStateHandle savedStateHandle) {
    return new ChangeDailyDeliveryAddressViewModel(appPreferences, userPanelStorage, orderDetailsProvider, dailyDeliveryAddressProvider, firebaseAnalytics, deliveryAddressProvider, selectPickupAddressProvider, myDietRefreshStateStore, savedStateHandle);
  }
}
