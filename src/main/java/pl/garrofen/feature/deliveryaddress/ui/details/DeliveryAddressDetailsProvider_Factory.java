/*
 * Builds DeliveryAddressDetailsProvider objects for Dagger from four Provider handles: app
 * preferences, the delivery address repository, a request mapper and a geocode address mapper.
 * get() asks each provider for one value and passes the four values to newInstance, which calls
 * the constructor. create() wraps the providers in a new factory, and nothing is resolved until
 * get() runs. The factory keeps the providers rather than their values, so each get() asks them
 * again, and whether that yields fresh or shared objects depends on how those bindings are scoped.
 */
package pl.garrofen.feature.deliveryaddress.ui.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository;
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAddressGeocodeAddressMapper;
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAddressRequestMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class DeliveryAddressDetailsProvider_Factory implements Factory<DeliveryAddressDetailsProvider> {
  /**
   * The four fields hold unresolved handles and are only read in get(), so building the factory
   * never creates any dependency.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<DeliveryAddressRequestMapper> deliveryAddressRequestMapperProvider;

  private final Provider<DeliveryAddressGeocodeAddressMapper> deliveryAddressGeocodeAddressMapperProvider;

  public DeliveryAddressDetailsProvider_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<DeliveryAddressRequestMapper> deliveryAddressRequestMapperProvider,
      Provider<DeliveryAddressGeocodeAddressMapper> deliveryAddressGeocodeAddressMapperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.deliveryAddressRequestMapperProvider = deliveryAddressRequestMapperProvider;
    this.deliveryAddressGeocodeAddressMapperProvider = deliveryAddressGeocodeAddressMapperProvider;
  }

  @Override
  public DeliveryAddressDetailsProvider get() {
    // All four providers are resolved left to right on every call, in constructor parameter order;
    // if one of them throws, the later ones are not asked and no instance is built.
    return newInstance(appPreferencesProvider.get(), deliveryAddressRepositoryProvider.get(), deliveryAddressRequestMapperProvider.get(), deliveryAddressGeocodeAddressMapperProvider.get());
  }

  public static DeliveryAddressDetailsProvider_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<DeliveryAddressRequestMapper> deliveryAddressRequestMapperProvider,
      Provider<DeliveryAddressGeocodeAddressMapper> deliveryAddressGeocodeAddressMapperProvider) {
    return new DeliveryAddressDetailsProvider_Factory(appPreferencesProvider, deliveryAddressRepositoryProvider, deliveryAddressRequestMapperProvider, deliveryAddressGeocodeAddressMapperProvider);
  }

  /**
   * Builds the object directly from values a caller already holds, bypassing the providers; it
   * adds no checks of its own, so a null argument goes straight to the constructor.
   */
  public static DeliveryAddressDetailsProvider newInstance(AppPreferences appPreferences,
      DeliveryAddressRepository deliveryAddressRepository,
      DeliveryAddressRequestMapper deliveryAddressRequestMapper,
      DeliveryAddressGeocodeAddressMapper deliveryAddressGeocodeAddressMapper) {
    return new DeliveryAddressDetailsProvider(appPreferences, deliveryAddressRepository, deliveryAddressRequestMapper, deliveryAddressGeocodeAddressMapper);
  }
}
