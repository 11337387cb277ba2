/*
 * Dagger factory for PromoCodeRequestMapper, which is built with a no-argument constructor.
 */
package pl.garrofen.feature.ordersummary.network.mapper;

import dagger.internal.Factory;

public final class PromoCodeRequestMapper_Factory implements Factory<PromoCodeRequestMapper> {
  @Override
  public PromoCodeRequestMapper get() {
    return newInstance();
  }

  /**
   * The factory itself is a lazily created singleton in InstanceHolder, but each get() returns a
   * new PromoCodeRequestMapper.
   */
  public static PromoCodeRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PromoCodeRequestMapper newInstance() {
    return new PromoCodeRequestMapper();
  }

  private static final class InstanceHolder {
    static final PromoCodeRequestMapper_Factory INSTANCE = new PromoCodeRequestMapper_Factory();
  }
}
