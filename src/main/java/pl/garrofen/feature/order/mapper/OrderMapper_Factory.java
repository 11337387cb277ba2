/*
 * Builds OrderMapper objects around an OrderMapper.OrderDietMapper: get fetches the diet mapper
 * from the stored provider and passes it to newInstance, which calls the constructor.
 */
package pl.garrofen.feature.order.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderMapper_Factory implements Factory<OrderMapper> {
  private final Provider<OrderMapper.OrderDietMapper> dietMapperProvider;

  public OrderMapper_Factory(Provider<OrderMapper.OrderDietMapper> dietMapperProvider) {
    this.dietMapperProvider = dietMapperProvider;
  }

  @Override
  public OrderMapper get() {
    return newInstance(dietMapperProvider.get());
  }

  /**
   * Unlike the dependency-free factories, create returns a new factory on each call, because each
   * one holds its own provider.
   */
  public static OrderMapper_Factory create(Provider<OrderMapper.OrderDietMapper> dietMapperProvider) {
    return new OrderMapper_Factory(dietMapperProvider);
  }

  public static OrderMapper newInstance(OrderMapper.OrderDietMapper dietMapper) {
    return new OrderMapper(dietMapper);
  }
}
