/*
 * Makes MealPlanVariantGroupMapper objects, which need no dependencies. create returns the one
 * factory held by InstanceHolder, and every get call constructs a new mapper rather than reusing
 * one.
 */
package pl.garrofen.feature.choosecaloric.mapper;

import dagger.internal.Factory;

public final class MealPlanVariantGroupMapper_Factory implements Factory<MealPlanVariantGroupMapper> {
  @Override
  public MealPlanVariantGroupMapper get() {
    return newInstance();
  }

  public static MealPlanVariantGroupMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MealPlanVariantGroupMapper newInstance() {
    return new MealPlanVariantGroupMapper();
  }

  private static final class InstanceHolder {
    static final MealPlanVariantGroupMapper_Factory INSTANCE = new MealPlanVariantGroupMapper_Factory();
  }
}
