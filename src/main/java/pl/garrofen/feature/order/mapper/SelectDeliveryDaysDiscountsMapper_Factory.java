/*
 * Supplies SelectDeliveryDaysDiscountsMapper objects, which take no constructor arguments; get and
 * newInstance build a new mapper on every call.
 */
package pl.garrofen.feature.order.mapper;

import dagger.internal.Factory;

public final class SelectDeliveryDaysDiscountsMapper_Factory implements Factory<SelectDeliveryDaysDiscountsMapper> {
  @Override
  public SelectDeliveryDaysDiscountsMapper get() {
    return newInstance();
  }

  public static SelectDeliveryDaysDiscountsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectDeliveryDaysDiscountsMapper newInstance() {
    return new SelectDeliveryDaysDiscountsMapper();
  }

  /**
   * Holds the single factory returned by create; the JVM initializes this nested class only on
   * first use, so the instance is created lazily and only once.
   */
  private static final class InstanceHolder {
    static final SelectDeliveryDaysDiscountsMapper_Factory INSTANCE = new SelectDeliveryDaysDiscountsMapper_Factory();
  }
}
