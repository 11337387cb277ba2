/*
 * Factory with no dependencies for DeliveryHourResponseMapper, which both area mapper factories
 * reach through their providers; create() shares one factory, while get() builds a new mapper on
 * every call.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.mapper;

import dagger.internal.Factory;

public final class DeliveryHourResponseMapper_Factory implements Factory<DeliveryHourResponseMapper> {
  @Override
  public DeliveryHourResponseMapper get() {
    return newInstance();
  }

  public static DeliveryHourResponseMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryHourResponseMapper newInstance() {
    return new DeliveryHourResponseMapper();
  }

  /**
   * Initialised lazily and only once, on the first call to create().
   */
  private static final class InstanceHolder {
    static final DeliveryHourResponseMapper_Factory INSTANCE = new DeliveryHourResponseMapper_Factory();
  }
}
