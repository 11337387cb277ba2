/*
 * Builds ChooseADeliveryAddressViewModel instances for Dagger from five stored providers. get()
 * pulls one value from each provider and hands them to newInstance, which calls the view model
 * constructor directly. create wraps the providers in a new factory, and newInstance can also be
 * called on its own with ready-made dependencies. The argument order in create, get() and
 * newInstance must match the view model constructor: store, Facebook helper, Google Analytics
 * helper, preferences, order store.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.facebookevents.FacebookEventsHelper;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseADeliveryAddressViewModel_Factory implements Factory<ChooseADeliveryAddressViewModel> {
  // Providers are held rather than values, so each dependency is looked up when get() runs, not
  // when the factory is built.
  private final Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider;

  private final Provider<FacebookEventsHelper> facebookEventsHelperProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OrderStore> orderStoreProvider;

  public ChooseADeliveryAddressViewModel_Factory(
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<OrderStore> orderStoreProvider) {
    this.chooseDeliveryAddressStoreProvider = chooseDeliveryAddressStoreProvider;
    this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.orderStoreProvider = orderStoreProvider;
  }

  @Override
  public ChooseADeliveryAddressViewModel get() {
    // Every provider is queried on each call and nothing is cached here, so whether two view
    // models share a dependency depends only on how that provider is scoped.
    return newInstance(chooseDeliveryAddressStoreProvider.get(), facebookEventsHelperProvider.get(), googleAnalyticsEventsHelperProvider.get(), appPreferencesProvider.get(), orderStoreProvider.get());
  }

  // Static entry point that wraps the five providers in a new factory; it resolves nothing itself.
  public static ChooseADeliveryAddressViewModel_Factory create(
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<OrderStore> orderStoreProvider) {
    return new ChooseADeliveryAddressViewModel_Factory(chooseDeliveryAddressStoreProvider, facebookEventsHelperProvider, googleAnalyticsEventsHelperProvider, appPreferencesProvider, orderStoreProvider);
  }

  // Skips the providers entirely and passes the given objects straight to the constructor in the
  // same fixed order.
  public static ChooseADeliveryAddressViewModel newInstance(
      ChooseDeliveryAddressStore chooseDeliveryAddressStore,
      FacebookEventsHelper facebookEventsHelper,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, AppPreferences appPreferences,
      OrderStore orderStore) {
    return new ChooseADeliveryAddressViewModel(chooseDeliveryAddressStore, facebookEventsHelper, googleAnalyticsEventsHelper, appPreferences, orderStore);
  }
}
