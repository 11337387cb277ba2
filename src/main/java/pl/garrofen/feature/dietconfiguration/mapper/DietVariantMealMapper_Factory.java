/*
 * Creates DietVariantMealMapper instances for Dagger. get() builds a new dependency-free mapper on
 * each call, and create() always returns the single factory held in InstanceHolder.
 */
package pl.garrofen.feature.dietconfiguration.mapper;

import dagger.internal.Factory;

public final class DietVariantMealMapper_Factory implements Factory<DietVariantMealMapper> {
  @Override
  public DietVariantMealMapper get() {
    return newInstance();
  }

  public static DietVariantMealMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DietVariantMealMapper newInstance() {
    return new DietVariantMealMapper();
  }

  private static final class InstanceHolder {
    static final DietVariantMealMapper_Factory INSTANCE = new DietVariantMealMapper_Factory();
  }
}
