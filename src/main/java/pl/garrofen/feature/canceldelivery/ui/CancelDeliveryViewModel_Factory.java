/*
 * Builds CancelDeliveryViewModel instances from five providers: app preferences, the refresh state
 * store, user panel storage, FirebaseAnalytics and a CancelDeliveryProvider. The providers are
 * kept from construction. Each get resolves all five afresh and passes them to newInstance, which
 * calls the view model constructor. No instance is cached, so reuse is left to whatever holds this
 * factory.
 */
package pl.garrofen.feature.canceldelivery.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CancelDeliveryViewModel_Factory implements Factory<CancelDeliveryViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<CancelDeliveryProvider> cancelDeliveryProvider;

  // Only stores the providers; nothing is resolved until get.
  public CancelDeliveryViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CancelDeliveryProvider> cancelDeliveryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.cancelDeliveryProvider = cancelDeliveryProvider;
  }

  @Override
  public CancelDeliveryViewModel get() {
    // Providers are resolved left to right and passed by position, so this order must stay aligned
    // with newInstance's parameters and the view model constructor.
    return newInstance(appPreferencesProvider.get(), myDietRefreshStateStoreProvider.get(), userPanelStorageProvider.get(), firebaseAnalyticsProvider.get(), cancelDeliveryProvider.get());
  }

  public static CancelDeliveryViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CancelDeliveryProvider> cancelDeliveryProvider) {
    return new CancelDeliveryViewModel_Factory(appPreferencesProvider, myDietRefreshStateStoreProvider, userPanelStorageProvider, firebaseAnalyticsProvider, cancelDeliveryProvider);
  }

  // Usable without providers when all five dependencies are already built.
  public static CancelDeliveryViewModel newInstance(AppPreferences appPreferences,
      MyDietRefreshStateStore myDietRefreshStateStore, UserPanelStorage userPanelStorage,
      FirebaseAnalytics firebaseAnalytics, CancelDeliveryProvider cancelDeliveryProvider) {
    return new CancelDeliveryViewModel(appPreferences, myDietRefreshStateStore, userPanelStorage, firebaseAnalytics, cancelDeliveryProvider);
  }
}
