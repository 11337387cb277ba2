/*
 * Builds DeliveryAddressMapper instances for Dagger by taking an AppPreferences from the held
 * provider on each get() and passing it to the mapper's constructor. create() wraps a provider in
 * a factory, and newInstance() builds the mapper directly from an AppPreferences the caller
 * already has.
 */
package pl.garrofen.feature.deliveryaddress.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class DeliveryAddressMapper_Factory implements Factory<DeliveryAddressMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public DeliveryAddressMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DeliveryAddressMapper get() {
    // The provider is asked again on every call, so whether callers share one AppPreferences
    // depends on that provider's scope. A new mapper is built each time.
    return newInstance(appPreferencesProvider.get());
  }

  public static DeliveryAddressMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new DeliveryAddressMapper_Factory(appPreferencesProvider);
  }

  public static DeliveryAddressMapper newInstance(AppPreferences appPreferences) {
    return new DeliveryAddressMapper(appPreferences);
  }
}
