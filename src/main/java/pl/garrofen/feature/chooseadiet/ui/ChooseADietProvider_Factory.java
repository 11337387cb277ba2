/*
 * Creates ChooseADietProvider objects for Dagger. It takes one value from each of four providers:
 * the diet repository, the diet mapper, the orders repository and the delivery list entry mapper.
 * These go to the constructor in that order. Unlike the repository factories, nothing is injected
 * after construction, so the object is complete once its constructor returns. The static create
 * and newInstance methods build either a factory or a single provider object without an existing
 * factory.
 */
package pl.garrofen.feature.chooseadiet.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.chooseadiet.ChooseADietMapper;
import pl.garrofen.feature.chooseadiet.repository.ChooseADietRepository;
import pl.garrofen.feature.common.orders.repository.OrdersRepository;

public final class ChooseADietProvider_Factory implements Factory<ChooseADietProvider> {
  private final Provider<ChooseADietRepository> choseADietRepositoryProvider;

  private final Provider<ChooseADietMapper> chooseAChooseADietMapperProvider;

  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<DeliveryListEntryMapper> deliveryListEntryMapperProvider;

  public ChooseADietProvider_Factory(Provider<ChooseADietRepository> choseADietRepositoryProvider,
      Provider<ChooseADietMapper> chooseAChooseADietMapperProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<DeliveryListEntryMapper> deliveryListEntryMapperProvider) {
    this.choseADietRepositoryProvider = choseADietRepositoryProvider;
    this.chooseAChooseADietMapperProvider = chooseAChooseADietMapperProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.deliveryListEntryMapperProvider = deliveryListEntryMapperProvider;
  }

  @Override
  public ChooseADietProvider get() {
    // Each call requests all four dependencies anew, in the order newInstance takes them, and
    // returns a new ChooseADietProvider.
    return newInstance(choseADietRepositoryProvider.get(), chooseAChooseADietMapperProvider.get(), ordersRepositoryProvider.get(), deliveryListEntryMapperProvider.get());
  }

  public static ChooseADietProvider_Factory create(
      Provider<ChooseADietRepository> choseADietRepositoryProvider,
      Provider<ChooseADietMapper> chooseAChooseADietMapperProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<DeliveryListEntryMapper> deliveryListEntryMapperProvider) {
    return new ChooseADietProvider_Factory(choseADietRepositoryProvider, chooseAChooseADietMapperProvider, ordersRepositoryProvider, deliveryListEntryMapperProvider);
  }

  public static ChooseADietProvider newInstance(ChooseADietRepository choseADietRepository,
      ChooseADietMapper chooseAChooseADietMapper, OrdersRepository ordersRepository,
      DeliveryListEntryMapper deliveryListEntryMapper) {
    // Arguments are positional, so their order must match the order ChooseADietProvider's
    // constructor declares.
    return new ChooseADietProvider(choseADietRepository, chooseAChooseADietMapper, ordersRepository, deliveryListEntryMapper);
  }
}
