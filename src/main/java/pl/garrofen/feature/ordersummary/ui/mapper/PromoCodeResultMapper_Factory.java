/*
 * Supplies PromoCodeResultMapper instances to Dagger with no inputs; create returns one shared
 * factory while get and newInstance build a new mapper each call.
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
public final class PromoCodeResultMapper_Factory implements Factory<PromoCodeResultMapper> {
  @Override
  public PromoCodeResultMapper get() {
    return newInstance();
  }

  // The factory has no state, so one instance serves every caller.
  public static PromoCodeResultMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PromoCodeResultMapper newInstance() {
    return new PromoCodeResultMapper();
  }

  private static final class InstanceHolder {
    static final PromoCodeResultMapper_Factory INSTANCE = new PromoCodeResultMapper_Factory();
  }
}
