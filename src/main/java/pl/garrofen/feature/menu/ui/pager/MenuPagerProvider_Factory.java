/*
 * Supplies MenuPagerProvider instances for Dagger, building each one from a MenuRepository, a
 * MealCategoryUiMapper, a MealDishUiMapper and AppPreferences. The four providers are stored at
 * construction, and get() fetches one value from each and passes them to newInstance, which calls
 * the MenuPagerProvider constructor in that same order.
 */
package pl.garrofen.feature.menu.ui.pager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.menu.mapper.MealCategoryUiMapper;
import pl.garrofen.feature.menu.mapper.MealDishUiMapper;
import pl.garrofen.feature.menu.repository.MenuRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class MenuPagerProvider_Factory implements Factory<MenuPagerProvider> {
  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<MealCategoryUiMapper> categoryUiMapperProvider;

  private final Provider<MealDishUiMapper> dishUiMapperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MenuPagerProvider_Factory(Provider<MenuRepository> menuRepositoryProvider,
      Provider<MealCategoryUiMapper> categoryUiMapperProvider,
      Provider<MealDishUiMapper> dishUiMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.categoryUiMapperProvider = categoryUiMapperProvider;
    this.dishUiMapperProvider = dishUiMapperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public MenuPagerProvider get() {
    // Nothing is cached here, so each get() builds a new MenuPagerProvider; whether its four
    // dependencies are shared between instances depends on what their providers return.
    return newInstance(menuRepositoryProvider.get(), categoryUiMapperProvider.get(), dishUiMapperProvider.get(), appPreferencesProvider.get());
  }

  public static MenuPagerProvider_Factory create(
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<MealCategoryUiMapper> categoryUiMapperProvider,
      Provider<MealDishUiMapper> dishUiMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MenuPagerProvider_Factory(menuRepositoryProvider, categoryUiMapperProvider, dishUiMapperProvider, appPreferencesProvider);
  }

  /**
   * Builds a MenuPagerProvider from values already in hand, with no providers involved; the
   * arguments go to the constructor unchanged and in the same order.
   */
  public static MenuPagerProvider newInstance(MenuRepository menuRepository,
      MealCategoryUiMapper categoryUiMapper, MealDishUiMapper dishUiMapper,
      AppPreferences appPreferences) {
    return new MenuPagerProvider(menuRepository, categoryUiMapper, dishUiMapper, appPreferences);
  }
}
