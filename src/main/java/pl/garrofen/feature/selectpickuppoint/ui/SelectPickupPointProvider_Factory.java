/*
 * Builds SelectPickupPointProvider from three dependencies: a delivery address repository, the
 * pickup point response mapper and app preferences. The factory keeps one provider per dependency.
 * On each get it resolves all three and passes them to newInstance, which calls the constructor in
 * the same order. The static create builds the factory from providers, and newInstance builds the
 * object from values already in hand.
 */
package pl.garrofen.feature.selectpickuppoint.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository;
import pl.garrofen.feature.selectpickuppoint.network.mapper.PickupPointsResponseMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class SelectPickupPointProvider_Factory implements Factory<SelectPickupPointProvider> {
  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<PickupPointsResponseMapper> pickupPointsResponseMapperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SelectPickupPointProvider_Factory(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<PickupPointsResponseMapper> pickupPointsResponseMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.pickupPointsResponseMapperProvider = pickupPointsResponseMapperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SelectPickupPointProvider get() {
    // Arguments are resolved left to right in constructor order, and each call yields a new
    // SelectPickupPointProvider whatever the scoping of its dependencies.
    return newInstance(deliveryAddressRepositoryProvider.get(), pickupPointsResponseMapperProvider.get(), appPreferencesProvider.get());
  }

  public static SelectPickupPointProvider_Factory create(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<PickupPointsResponseMapper> pickupPointsResponseMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SelectPickupPointProvider_Factory(deliveryAddressRepositoryProvider, pickupPointsResponseMapperProvider, appPreferencesProvider);
  }

  /**
   * The argument order must match the constructor's parameters exactly.
   */
  public static SelectPickupPointProvider newInstance(
      DeliveryAddressRepository deliveryAddressRepository,
      PickupPointsResponseMapper pickupPointsResponseMapper, AppPreferences appPreferences) {
    return new SelectPickupPointProvider(deliveryAddressRepository, pickupPointsResponseMapper, appPreferences);
  }
}
