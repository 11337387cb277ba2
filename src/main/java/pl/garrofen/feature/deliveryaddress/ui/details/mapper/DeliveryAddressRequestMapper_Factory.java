/*
 * Dagger factory for DeliveryAddressRequestMapper. create() wraps an AppPreferences provider,
 * get() resolves it and passes the value to newInstance(), and newInstance() is the one place that
 * calls the mapper constructor.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

/**
 * Each get() returns a fresh mapper, with the AppPreferences the provider returns at that moment.
 */
public final class DeliveryAddressRequestMapper_Factory implements Factory<DeliveryAddressRequestMapper> {
  /**
   * Kept as a provider rather than a resolved value, so the component's own scoping decides
   * whether mappers share one preferences object.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public DeliveryAddressRequestMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DeliveryAddressRequestMapper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static DeliveryAddressRequestMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new DeliveryAddressRequestMapper_Factory(appPreferencesProvider);
  }

  /**
   * Static, so code that already holds an AppPreferences can build a mapper without a factory or
   * provider.
   */
  public static DeliveryAddressRequestMapper newInstance(AppPreferences appPreferences) {
    return new DeliveryAddressRequestMapper(appPreferences);
  }
}
