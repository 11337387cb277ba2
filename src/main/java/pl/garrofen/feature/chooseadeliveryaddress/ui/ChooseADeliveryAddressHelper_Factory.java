/*
 * Builds ChooseADeliveryAddressHelper objects from an AppPreferences provider; every get call
 * constructs a new helper from whatever the provider returns at that moment, and newInstance
 * builds one directly from a preferences value already at hand.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ChooseADeliveryAddressHelper_Factory implements Factory<ChooseADeliveryAddressHelper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ChooseADeliveryAddressHelper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ChooseADeliveryAddressHelper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static ChooseADeliveryAddressHelper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ChooseADeliveryAddressHelper_Factory(appPreferencesProvider);
  }

  public static ChooseADeliveryAddressHelper newInstance(AppPreferences appPreferences) {
    return new ChooseADeliveryAddressHelper(appPreferences);
  }
}
