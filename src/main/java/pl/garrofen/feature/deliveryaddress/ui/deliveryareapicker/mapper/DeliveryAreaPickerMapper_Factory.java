/*
 * Creates DeliveryAreaPickerMapper, which takes no dependencies, so the factory is stateless and
 * create() hands out one shared instance from a holder class. Each get() still builds a new
 * mapper.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.mapper;

import dagger.internal.Factory;

public final class DeliveryAreaPickerMapper_Factory implements Factory<DeliveryAreaPickerMapper> {
  @Override
  public DeliveryAreaPickerMapper get() {
    return newInstance();
  }

  public static DeliveryAreaPickerMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryAreaPickerMapper newInstance() {
    return new DeliveryAreaPickerMapper();
  }

  private static final class InstanceHolder {
    static final DeliveryAreaPickerMapper_Factory INSTANCE = new DeliveryAreaPickerMapper_Factory();
  }
}
