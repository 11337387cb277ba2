/*
 * Dagger factory for OrderSummaryRequestMapper, whose constructor takes no arguments.
 */
package pl.garrofen.feature.ordersummary.network.mapper;

import dagger.internal.Factory;

public final class OrderSummaryRequestMapper_Factory implements Factory<OrderSummaryRequestMapper> {
  @Override
  public OrderSummaryRequestMapper get() {
    return newInstance();
  }

  public static OrderSummaryRequestMapper_Factory create() {
    // Returns one shared, stateless factory held by InstanceHolder, which the JVM initialises on
    // first use. get() on it still builds a fresh mapper on every call.
    return InstanceHolder.INSTANCE;
  }

  public static OrderSummaryRequestMapper newInstance() {
    return new OrderSummaryRequestMapper();
  }

  private static final class InstanceHolder {
    static final OrderSummaryRequestMapper_Factory INSTANCE = new OrderSummaryRequestMapper_Factory();
  }
}
