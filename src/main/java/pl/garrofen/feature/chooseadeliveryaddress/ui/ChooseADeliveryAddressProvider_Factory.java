/*
 * Builds ChooseADeliveryAddressProvider objects from a delivery address repository and a response
 * mapper, both reached through providers. create wraps the two providers in a new factory. get
 * draws one value from each, repository first and then mapper, and passes them to newInstance,
 * which calls the constructor in that same argument order. Every get call constructs a new
 * ChooseADeliveryAddressProvider, while whether its dependencies are shared between calls is up to
 * the providers supplied.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.chooseadeliveryaddress.ChooseADeliveryAddressResponseMapper;
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository;

public final class ChooseADeliveryAddressProvider_Factory implements Factory<ChooseADeliveryAddressProvider> {
  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<ChooseADeliveryAddressResponseMapper> chooseADeliveryAddressResponseMapperProvider;

  public ChooseADeliveryAddressProvider_Factory(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<ChooseADeliveryAddressResponseMapper> chooseADeliveryAddressResponseMapperProvider) {
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.chooseADeliveryAddressResponseMapperProvider = chooseADeliveryAddressResponseMapperProvider;
  }

  @Override
  public ChooseADeliveryAddressProvider get() {
    // Providers are queried on each call, not at construction, so a provider that returns new
    // objects gives each built instance its own repository and mapper.
    return newInstance(deliveryAddressRepositoryProvider.get(), chooseADeliveryAddressResponseMapperProvider.get());
  }

  public static ChooseADeliveryAddressProvider_Factory create(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<ChooseADeliveryAddressResponseMapper> chooseADeliveryAddressResponseMapperProvider) {
    return new ChooseADeliveryAddressProvider_Factory(deliveryAddressRepositoryProvider, chooseADeliveryAddressResponseMapperProvider);
  }

  /**
   * Usable without a factory instance when both dependencies are already available, for example
   * when wiring by hand.
   */
  public static ChooseADeliveryAddressProvider newInstance(
      DeliveryAddressRepository deliveryAddressRepository,
      ChooseADeliveryAddressResponseMapper chooseADeliveryAddressResponseMapper) {
    return new ChooseADeliveryAddressProvider(deliveryAddressRepository, chooseADeliveryAddressResponseMapper);
  }
}
