/*
 * Creates DietVariantCaloriesMapper instances for Dagger. The mapper has no dependencies, so get()
 * builds a new one on each call, while create() always returns the one factory held in
 * InstanceHolder.
 */
package pl.garrofen.feature.dietconfiguration.mapper;

import dagger.internal.Factory;

public final class DietVariantCaloriesMapper_Factory implements Factory<DietVariantCaloriesMapper> {
  @Override
  public DietVariantCaloriesMapper get() {
    return newInstance();
  }

  public static DietVariantCaloriesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DietVariantCaloriesMapper newInstance() {
    return new DietVariantCaloriesMapper();
  }

  private static final class InstanceHolder {
    static final DietVariantCaloriesMapper_Factory INSTANCE = new DietVariantCaloriesMapper_Factory();
  }
}
