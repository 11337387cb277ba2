/*
 * Builds OrderPeriodDetailsNetworkMapper instances for Dagger, each wired to a
 * SelectDeliveryDaysDiscountsMapper that the stored provider supplies when get() is called.
 */
package pl.garrofen.feature.dietconfiguration.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper;

public final class OrderPeriodDetailsNetworkMapper_Factory implements Factory<OrderPeriodDetailsNetworkMapper> {
  private final Provider<SelectDeliveryDaysDiscountsMapper> selectDeliveryDaysDiscountsMapperProvider;

  public OrderPeriodDetailsNetworkMapper_Factory(
      Provider<SelectDeliveryDaysDiscountsMapper> selectDeliveryDaysDiscountsMapperProvider) {
    this.selectDeliveryDaysDiscountsMapperProvider = selectDeliveryDaysDiscountsMapperProvider;
  }

  @Override
  public OrderPeriodDetailsNetworkMapper get() {
    // Every call yields a new mapper. The discounts mapper inside may be new or shared, depending
    // on how its provider is scoped.
    return newInstance(selectDeliveryDaysDiscountsMapperProvider.get());
  }

  public static OrderPeriodDetailsNetworkMapper_Factory create(
      Provider<SelectDeliveryDaysDiscountsMapper> selectDeliveryDaysDiscountsMapperProvider) {
    return new OrderPeriodDetailsNetworkMapper_Factory(selectDeliveryDaysDiscountsMapperProvider);
  }

  public static OrderPeriodDetailsNetworkMapper newInstance(
      SelectDeliveryDaysDiscountsMapper selectDeliveryDaysDiscountsMapper) {
    // Builds the mapper from an already resolved discounts mapper, without going through the
    // provider.
    return new OrderPeriodDetailsNetworkMapper(selectDeliveryDaysDiscountsMapper);
  }
}
