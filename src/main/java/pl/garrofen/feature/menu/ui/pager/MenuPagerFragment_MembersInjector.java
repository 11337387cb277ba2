/*
 * Sets six fields of an existing MenuPagerFragment for Dagger: the meals, menu and menu-meal
 * features, an ErrorHandler, a StyleProvider and a MenuPagerStore. The constructor and create()
 * only keep the providers. injectMembers then takes one value from each and stores it through its
 * static inject method, which writes the fragment field directly. The fragment is not constructed
 * here, so these fields stay unset until injectMembers runs.
 */
package pl.garrofen.feature.menu.ui.pager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.menu.MealsFeature;
import pl.garrofen.feature.menu.MenuFeature;
import pl.garrofen.feature.menu.MenuMealFeature;

public final class MenuPagerFragment_MembersInjector implements MembersInjector<MenuPagerFragment> {
  private final Provider<MealsFeature> mealsFeatureProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StyleProvider> styleProvider;

  /**
   * Supplies a MenuPagerStore, yet the field it fills on the fragment is menuDishStore, and its
   * setter is injectMenuDishStore.
   */
  private final Provider<MenuPagerStore> menuDishStoreProvider;

  private final Provider<MenuMealFeature> menuMealFeatureProvider;

  private final Provider<MenuFeature> menuFeatureProvider;

  public MenuPagerFragment_MembersInjector(Provider<MealsFeature> mealsFeatureProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider,
      Provider<MenuPagerStore> menuDishStoreProvider,
      Provider<MenuMealFeature> menuMealFeatureProvider,
      Provider<MenuFeature> menuFeatureProvider) {
    this.mealsFeatureProvider = mealsFeatureProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.styleProvider = styleProvider;
    this.menuDishStoreProvider = menuDishStoreProvider;
    this.menuMealFeatureProvider = menuMealFeatureProvider;
    this.menuFeatureProvider = menuFeatureProvider;
  }

  public static MembersInjector<MenuPagerFragment> create(
      Provider<MealsFeature> mealsFeatureProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StyleProvider> styleProvider, Provider<MenuPagerStore> menuDishStoreProvider,
      Provider<MenuMealFeature> menuMealFeatureProvider,
      Provider<MenuFeature> menuFeatureProvider) {
    return new MenuPagerFragment_MembersInjector(mealsFeatureProvider, errorHandlerProvider, styleProvider, menuDishStoreProvider, menuMealFeatureProvider, menuFeatureProvider);
  }

  @Override
  public void injectMembers(MenuPagerFragment instance) {
    injectMealsFeature(instance, mealsFeatureProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectMenuDishStore(instance, menuDishStoreProvider.get());
    injectMenuMealFeature(instance, menuMealFeatureProvider.get());
    injectMenuFeature(instance, menuFeatureProvider.get());
  }

  public static void injectMealsFeature(MenuPagerFragment instance, MealsFeature mealsFeature) {
    instance.mealsFeature = mealsFeature;
  }

  public static void injectErrorHandler(MenuPagerFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStyleProvider(MenuPagerFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectMenuDishStore(MenuPagerFragment instance,
      MenuPagerStore menuDishStore) {
    instance.menuDishStore = menuDishStore;
  }

  public static void injectMenuMealFeature(MenuPagerFragment instance,
      MenuMealFeature menuMealFeature) {
    instance.menuMealFeature = menuMealFeature;
  }

  /**
   * Like the other setters, this assigns with no check, so a null argument leaves the field null.
   */
  public static void injectMenuFeature(MenuPagerFragment instance, MenuFeature menuFeature) {
    instance.menuFeature = menuFeature;
  }
}
