/*
 * Supplies DeliveryZonedAddressRequestMapper objects to Dagger, passing an AppPreferences instance
 * into each mapper's constructor. Unlike the mapper factories that take no dependencies, create()
 * builds a new factory on every call because each factory keeps the provider it was given.
 */
package pl.garrofen.feature.common.deliveryaddress.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class DeliveryZonedAddressRequestMapper_Factory implements Factory<DeliveryZonedAddressRequestMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public DeliveryZonedAddressRequestMapper_Factory(
      Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DeliveryZonedAddressRequestMapper get() {
    // AppPreferences is resolved each time get() runs, not when the factory is built.
    return newInstance(appPreferencesProvider.get());
  }

  public static DeliveryZonedAddressRequestMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new DeliveryZonedAddressRequestMapper_Factory(appPreferencesProvider);
  }

  public static DeliveryZonedAddressRequestMapper newInstance(AppPreferences appPreferences) {
    return new DeliveryZonedAddressRequestMapper(appPreferences);
  }
}
