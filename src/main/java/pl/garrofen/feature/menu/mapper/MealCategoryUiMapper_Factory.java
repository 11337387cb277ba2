/*
 * Builds MealCategoryUiMapper objects for Dagger, taking a MealDishUiMapper from its provider on
 * each get() call and passing it to the constructor.
 */
package pl.garrofen.feature.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MealCategoryUiMapper_Factory implements Factory<MealCategoryUiMapper> {
  private final Provider<MealDishUiMapper> dishUiMapperProvider;

  public MealCategoryUiMapper_Factory(Provider<MealDishUiMapper> dishUiMapperProvider) {
    this.dishUiMapperProvider = dishUiMapperProvider;
  }

  @Override
  public MealCategoryUiMapper get() {
    return newInstance(dishUiMapperProvider.get());
  }

  public static MealCategoryUiMapper_Factory create(
      Provider<MealDishUiMapper> dishUiMapperProvider) {
    return new MealCategoryUiMapper_Factory(dishUiMapperProvider);
  }

  /**
   * Builds the mapper from a dish mapper the caller already holds, without going through a
   * provider.
   */
  public static MealCategoryUiMapper newInstance(MealDishUiMapper dishUiMapper) {
    return new MealCategoryUiMapper(dishUiMapper);
  }
}
