/*
 * Builds DeliveryZonedAddressDetailsProvider objects for Dagger from four providers: app
 * preferences, the delivery address repository, a request mapper and an area UI mapper. get pulls
 * one value from each provider and passes them to newInstance, which calls the constructor
 * directly. create and newInstance are static, so they can be used without holding a factory.
 * Every get call constructs a new object; any reuse must come from whatever wraps this factory.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressAreaUiMapper;
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressRequestMapper;
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeliveryZonedAddressDetailsProvider_Factory implements Factory<DeliveryZonedAddressDetailsProvider> {
  // Each field holds a Provider rather than a value, so dependencies are resolved only when get
  // runs.
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<DeliveryZonedAddressRequestMapper> zonedAddressRequestMapperProvider;

  private final Provider<DeliveryZonedAddressAreaUiMapper> zonedAddressUiMapperProvider;

  public DeliveryZonedAddressDetailsProvider_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<DeliveryZonedAddressRequestMapper> zonedAddressRequestMapperProvider,
      Provider<DeliveryZonedAddressAreaUiMapper> zonedAddressUiMapperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.zonedAddressRequestMapperProvider = zonedAddressRequestMapperProvider;
    this.zonedAddressUiMapperProvider = zonedAddressUiMapperProvider;
  }

  @Override
  public DeliveryZonedAddressDetailsProvider get() {
    // Resolves all four dependencies on every call, in the order the constructor declares them.
    return newInstance(appPreferencesProvider.get(), deliveryAddressRepositoryProvider.get(), zonedAddressRequestMapperProvider.get(), zonedAddressUiMapperProvider.get());
  }

  public static DeliveryZonedAddressDetailsProvider_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<DeliveryZonedAddressRequestMapper> zonedAddressRequestMapperProvider,
      Provider<DeliveryZonedAddressAreaUiMapper> zonedAddressUiMapperProvider) {
    return new DeliveryZonedAddressDetailsProvider_Factory(appPreferencesProvider, deliveryAddressRepositoryProvider, zonedAddressRequestMapperProvider, zonedAddressUiMapperProvider);
  }

  // Calls the constructor without touching any provider, for callers that already hold the four
  // dependencies.
  public static DeliveryZonedAddressDetailsProvider newInstance(AppPreferences appPreferences,
      DeliveryAddressRepository deliveryAddressRepository,
      DeliveryZonedAddressRequestMapper zonedAddressRequestMapper,
      DeliveryZonedAddressAreaUiMapper zonedAddressUiMapper) {
    return new DeliveryZonedAddressDetailsProvider(appPreferences, deliveryAddressRepository, zonedAddressRequestMapper, zonedAddressUiMapper);
  }
}
