/*
 * Produces CaloricVariantMapper objects, which take no dependencies. create always returns the
 * single factory kept in the holder class, but get constructs a fresh mapper each time.
 */
package pl.garrofen.feature.choosecaloric.mapper;

import dagger.internal.Factory;

public final class CaloricVariantMapper_Factory implements Factory<CaloricVariantMapper> {
  @Override
  public CaloricVariantMapper get() {
    return newInstance();
  }

  public static CaloricVariantMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CaloricVariantMapper newInstance() {
    return new CaloricVariantMapper();
  }

  private static final class InstanceHolder {
    static final CaloricVariantMapper_Factory INSTANCE = new CaloricVariantMapper_Factory();
  }
}
