/*
 * Dagger factory for DietDetailsMapper, which needs AppPreferences and a DietVariantMealUiMapper.
 * get() resolves both providers and passes them to newInstance, and create() only stores the
 * providers, deferring construction until get() is called.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class DietDetailsMapper_Factory implements Factory<DietDetailsMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider;

  public DietDetailsMapper_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.dietVariantMealUiMapperProvider = dietVariantMealUiMapperProvider;
  }

  @Override
  public DietDetailsMapper get() {
    // AppPreferences is resolved before the meal mapper, and every call produces a separate mapper
    // instance.
    return newInstance(appPreferencesProvider.get(), dietVariantMealUiMapperProvider.get());
  }

  public static DietDetailsMapper_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider) {
    return new DietDetailsMapper_Factory(appPreferencesProvider, dietVariantMealUiMapperProvider);
  }

  /**
   * Arguments go straight to the constructor in the same order, with no provider lookup.
   */
  public static DietDetailsMapper newInstance(AppPreferences appPreferences,
      DietVariantMealUiMapper dietVariantMealUiMapper) {
    return new DietDetailsMapper(appPreferences, dietVariantMealUiMapper);
  }
}
