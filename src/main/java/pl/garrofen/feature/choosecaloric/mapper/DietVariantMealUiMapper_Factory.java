/*
 * Supplies DietVariantMealUiMapper objects, which have no dependencies. A single factory is shared
 * through the lazily initialised holder, yet get creates a new mapper on each request.
 */
package pl.garrofen.feature.choosecaloric.mapper;

import dagger.internal.Factory;

public final class DietVariantMealUiMapper_Factory implements Factory<DietVariantMealUiMapper> {
  @Override
  public DietVariantMealUiMapper get() {
    return newInstance();
  }

  public static DietVariantMealUiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DietVariantMealUiMapper newInstance() {
    return new DietVariantMealUiMapper();
  }

  private static final class InstanceHolder {
    static final DietVariantMealUiMapper_Factory INSTANCE = new DietVariantMealUiMapper_Factory();
  }
}
