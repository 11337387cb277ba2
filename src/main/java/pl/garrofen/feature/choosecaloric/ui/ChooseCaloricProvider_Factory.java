/*
 * Creates ChooseCaloricProvider objects from a repository and two mappers. get resolves the three
 * providers and hands the results to newInstance, which calls the constructor, so each get yields
 * a new ChooseCaloricProvider. Nothing is cached here.
 */
package pl.garrofen.feature.choosecaloric.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.choosecaloric.mapper.ChooseCaloricMapper;
import pl.garrofen.feature.choosecaloric.mapper.MealPlanVariantGroupMapper;
import pl.garrofen.feature.choosecaloric.repository.ChooseCaloricRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseCaloricProvider_Factory implements Factory<ChooseCaloricProvider> {
  private final Provider<ChooseCaloricRepository> chooseCaloricRepositoryProvider;

  private final Provider<ChooseCaloricMapper> chooseCaloricMapperProvider;

  private final Provider<MealPlanVariantGroupMapper> mealPlanVariantGroupMapperProvider;

  // Keeps the providers unresolved until get is called.
  public ChooseCaloricProvider_Factory(
      Provider<ChooseCaloricRepository> chooseCaloricRepositoryProvider,
      Provider<ChooseCaloricMapper> chooseCaloricMapperProvider,
      Provider<MealPlanVariantGroupMapper> mealPlanVariantGroupMapperProvider) {
    this.chooseCaloricRepositoryProvider = chooseCaloricRepositoryProvider;
    this.chooseCaloricMapperProvider = chooseCaloricMapperProvider;
    this.mealPlanVariantGroupMapperProvider = mealPlanVariantGroupMapperProvider;
  }

  @Override
  public ChooseCaloricProvider get() {
    // Resolves the repository first, then the ChooseCaloricMapper, then the
    // MealPlanVariantGroupMapper, matching the constructor's parameter order.
    return newInstance(chooseCaloricRepositoryProvider.get(), chooseCaloricMapperProvider.get(), mealPlanVariantGroupMapperProvider.get());
  }

  public static ChooseCaloricProvider_Factory create(
      Provider<ChooseCaloricRepository> chooseCaloricRepositoryProvider,
      Provider<ChooseCaloricMapper> chooseCaloricMapperProvider,
      Provider<MealPlanVariantGroupMapper> mealPlanVariantGroupMapperProvider) {
    return new ChooseCaloricProvider_Factory(chooseCaloricRepositoryProvider, chooseCaloricMapperProvider, mealPlanVariantGroupMapperProvider);
  }

  // Builds the object directly from already-resolved dependencies, without going through any
  // provider.
  public static ChooseCaloricProvider newInstance(
      ChooseCaloricRepository chooseCaloricRepository, ChooseCaloricMapper chooseCaloricMapper,
      MealPlanVariantGroupMapper mealPlanVariantGroupMapper) {
    return new ChooseCaloricProvider(chooseCaloricRepository, chooseCaloricMapper, mealPlanVariantGroupMapper);
  }
}
