/*
 * Creates PickupPointsResponseMapper instances for Dagger. The mapper takes no dependencies, so
 * create always hands out one field-less factory built lazily by the holder class, while get still
 * returns a new mapper on each call.
 */
package pl.garrofen.feature.selectpickuppoint.network.mapper;

import dagger.internal.Factory;

public final class PickupPointsResponseMapper_Factory implements Factory<PickupPointsResponseMapper> {
  @Override
  public PickupPointsResponseMapper get() {
    return newInstance();
  }

  public static PickupPointsResponseMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PickupPointsResponseMapper newInstance() {
    return new PickupPointsResponseMapper();
  }

  private static final class InstanceHolder {
    static final PickupPointsResponseMapper_Factory INSTANCE = new PickupPointsResponseMapper_Factory();
  }
}
