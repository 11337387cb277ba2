/*
 * Creates DeliveryAddressListViewModel for Dagger from three dependencies: app preferences, the
 * delivery address provider and the analytics events helper. The providers are stored at
 * construction and resolved on every get(), so each call gives a new view model. newInstance() is
 * the one place that calls the constructor.
 */
package pl.garrofen.feature.deliveryaddress.ui.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.deliveryaddress.DeliveryAddressProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class DeliveryAddressListViewModel_Factory implements Factory<DeliveryAddressListViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Despite its name, this field is a Dagger Provider that wraps a DeliveryAddressProvider, so
   * get() is needed to reach the object itself.
   */
  private final Provider<DeliveryAddressProvider> deliveryAddressProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  public DeliveryAddressListViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryAddressProvider> deliveryAddressProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.deliveryAddressProvider = deliveryAddressProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public DeliveryAddressListViewModel get() {
    // Arguments are resolved and passed in constructor order: preferences, then address provider,
    // then analytics helper.
    return newInstance(appPreferencesProvider.get(), deliveryAddressProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  public static DeliveryAddressListViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryAddressProvider> deliveryAddressProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new DeliveryAddressListViewModel_Factory(appPreferencesProvider, deliveryAddressProvider, googleAnalyticsEventsHelperProvider);
  }

  public static DeliveryAddressListViewModel newInstance(AppPreferences appPreferences,
      DeliveryAddressProvider deliveryAddressProvider,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    return new DeliveryAddressListViewModel(appPreferences, deliveryAddressProvider, googleAnalyticsEventsHelper);
  }
}
