/*
 * Builds ChooseCaloricMapper objects for Dagger from two collaborators, a CaloricVariantMapper and
 * a DietVariantMealUiMapper. Each is taken from its provider when get runs and passed positionally
 * to the constructor through newInstance. Nothing is injected afterwards, so the result is ready
 * as soon as it is constructed.
 */
package pl.garrofen.feature.choosecaloric.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChooseCaloricMapper_Factory implements Factory<ChooseCaloricMapper> {
  private final Provider<CaloricVariantMapper> caloricVariantMapperProvider;

  private final Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider;

  public ChooseCaloricMapper_Factory(Provider<CaloricVariantMapper> caloricVariantMapperProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider) {
    this.caloricVariantMapperProvider = caloricVariantMapperProvider;
    this.dietVariantMealUiMapperProvider = dietVariantMealUiMapperProvider;
  }

  @Override
  public ChooseCaloricMapper get() {
    // Both providers are queried on every call, so each mapper receives whatever instances their
    // scoping yields.
    return newInstance(caloricVariantMapperProvider.get(), dietVariantMealUiMapperProvider.get());
  }

  public static ChooseCaloricMapper_Factory create(
      Provider<CaloricVariantMapper> caloricVariantMapperProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider) {
    return new ChooseCaloricMapper_Factory(caloricVariantMapperProvider, dietVariantMealUiMapperProvider);
  }

  public static ChooseCaloricMapper newInstance(CaloricVariantMapper caloricVariantMapper,
      DietVariantMealUiMapper dietVariantMealUiMapper) {
    return new ChooseCaloricMapper(caloricVariantMapper, dietVariantMealUiMapper);
  }
}
