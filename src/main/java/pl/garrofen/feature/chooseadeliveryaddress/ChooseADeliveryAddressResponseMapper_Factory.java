/*
 * Builds ChooseADeliveryAddressResponseMapper objects for Dagger from a single AppPreferences
 * dependency. create() or the constructor stores the provider. Each get() resolves it and passes
 * the result to newInstance, which calls the mapper's constructor.
 */
package pl.garrofen.feature.chooseadeliveryaddress;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ChooseADeliveryAddressResponseMapper_Factory implements Factory<ChooseADeliveryAddressResponseMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ChooseADeliveryAddressResponseMapper_Factory(
      Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ChooseADeliveryAddressResponseMapper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static ChooseADeliveryAddressResponseMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    // Makes a new factory per call, unlike the dependency-free factories, since each one holds the
    // provider it was given.
    return new ChooseADeliveryAddressResponseMapper_Factory(appPreferencesProvider);
  }

  public static ChooseADeliveryAddressResponseMapper newInstance(
      AppPreferences appPreferences) {
    return new ChooseADeliveryAddressResponseMapper(appPreferences);
  }
}
