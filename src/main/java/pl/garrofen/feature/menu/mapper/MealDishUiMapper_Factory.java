/*
 * Builds MealDishUiMapper objects for Dagger, taking a MealDishDescriptionUiMapper from its
 * provider on each get(). Together with the category factory this forms the chain category mapper,
 * dish mapper, description mapper.
 */
package pl.garrofen.feature.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MealDishUiMapper_Factory implements Factory<MealDishUiMapper> {
  private final Provider<MealDishDescriptionUiMapper> dishDescriptionUiMapperProvider;

  public MealDishUiMapper_Factory(
      Provider<MealDishDescriptionUiMapper> dishDescriptionUiMapperProvider) {
    this.dishDescriptionUiMapperProvider = dishDescriptionUiMapperProvider;
  }

  @Override
  public MealDishUiMapper get() {
    return newInstance(dishDescriptionUiMapperProvider.get());
  }

  public static MealDishUiMapper_Factory create(
      Provider<MealDishDescriptionUiMapper> dishDescriptionUiMapperProvider) {
    return new MealDishUiMapper_Factory(dishDescriptionUiMapperProvider);
  }

  public static MealDishUiMapper newInstance(MealDishDescriptionUiMapper dishDescriptionUiMapper) {
    // Builds the mapper directly from a description mapper the caller already holds.
    return new MealDishUiMapper(dishDescriptionUiMapper);
  }
}
