/*
 * Supplies OrderSummaryOrderResultMapper instances to Dagger; the mapper takes no dependencies, so
 * one shared factory creates a fresh mapper per get.
 */
package pl.garrofen.feature.ordersummary.ui.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrderSummaryOrderResultMapper_Factory implements Factory<OrderSummaryOrderResultMapper> {
  @Override
  public OrderSummaryOrderResultMapper get() {
    return newInstance();
  }

  public static OrderSummaryOrderResultMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderSummaryOrderResultMapper newInstance() {
    return new OrderSummaryOrderResultMapper();
  }

  // The holder defers building the shared factory until create first runs, and JVM class
  // initialisation makes that happen once.
  private static final class InstanceHolder {
    static final OrderSummaryOrderResultMapper_Factory INSTANCE = new OrderSummaryOrderResultMapper_Factory();
  }
}
