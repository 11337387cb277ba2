/*
 * Builds CaloricVariantsMapper instances for Dagger from two mapper dependencies, a
 * CaloricVariantMapper and a DietVariantMealUiMapper. Each is held as a provider until get()
 * resolves it.
 */
package pl.garrofen.feature.dietconfiguration.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.choosecaloric.mapper.CaloricVariantMapper;
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper;

public final class CaloricVariantsMapper_Factory implements Factory<CaloricVariantsMapper> {
  private final Provider<CaloricVariantMapper> caloricVariantMapperProvider;

  private final Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider;

  public CaloricVariantsMapper_Factory(Provider<CaloricVariantMapper> caloricVariantMapperProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider) {
    this.caloricVariantMapperProvider = caloricVariantMapperProvider;
    this.dietVariantMealUiMapperProvider = dietVariantMealUiMapperProvider;
  }

  @Override
  public CaloricVariantsMapper get() {
    // The caloric variant mapper is resolved before the meal mapper; if the first provider throws,
    // the second is never asked.
    return newInstance(caloricVariantMapperProvider.get(), dietVariantMealUiMapperProvider.get());
  }

  public static CaloricVariantsMapper_Factory create(
      Provider<CaloricVariantMapper> caloricVariantMapperProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider) {
    return new CaloricVariantsMapper_Factory(caloricVariantMapperProvider, dietVariantMealUiMapperProvider);
  }

  public static CaloricVariantsMapper newInstance(CaloricVariantMapper caloricVariantMapper,
      DietVariantMealUiMapper dietVariantMealUiMapper) {
    // Takes ready dependencies and skips the providers. The parameter order must match the
    // CaloricVariantsMapper constructor.
    return new CaloricVariantsMapper(caloricVariantMapper, dietVariantMealUiMapper);
  }
}
