/*
 * Creates MenuPagerViewModel instances for Dagger from nine dependencies: a MenuPagerProvider, the
 * MenuPagerStore, six further stores (select meals, open menu meal details, rate food, pick a menu
 * meal, home and order additional meals) and a GoogleAnalyticsEventsHelper. The constructor and
 * create() only store the providers. get() fetches one value from each and forwards all nine, in
 * order, to newInstance, which calls the view model constructor. Nothing is cached, so each get()
 * yields a new view model.
 */
package pl.garrofen.feature.menu.ui.pager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.mydiet.ui.home.HomeStore;
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMenuMealDetailsStore;
import pl.garrofen.feature.selectdeliverymeals.ui.OrderAdditionalMealsStore;
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMenuMealStore;
import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class MenuPagerViewModel_Factory implements Factory<MenuPagerViewModel> {
  /**
   * A provider of MenuPagerProvider, hence the doubled name; its get() returns the object that
   * becomes the view model's first constructor argument.
   */
  private final Provider<MenuPagerProvider> providerProvider;

  private final Provider<MenuPagerStore> menuPagerStoreProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  private final Provider<OpenMenuMealDetailsStore> openMenuMealDetailsStoreProvider;

  private final Provider<RateFoodStore> rateFoodStoreProvider;

  private final Provider<PickAMenuMealStore> pickAMenuMealStoreProvider;

  private final Provider<HomeStore> homeStoreProvider;

  private final Provider<OrderAdditionalMealsStore> orderAdditionalMealsStoreProvider;

  /**
   * The analytics helper comes last here, in the constructor, in get() and in newInstance,
   * matching its place as the final MenuPagerViewModel argument.
   */
  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  public MenuPagerViewModel_Factory(Provider<MenuPagerProvider> providerProvider,
      Provider<MenuPagerStore> menuPagerStoreProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<OpenMenuMealDetailsStore> openMenuMealDetailsStoreProvider,
      Provider<RateFoodStore> rateFoodStoreProvider,
      Provider<PickAMenuMealStore> pickAMenuMealStoreProvider,
      Provider<HomeStore> homeStoreProvider,
      Provider<OrderAdditionalMealsStore> orderAdditionalMealsStoreProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.providerProvider = providerProvider;
    this.menuPagerStoreProvider = menuPagerStoreProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
    this.openMenuMealDetailsStoreProvider = openMenuMealDetailsStoreProvider;
    this.rateFoodStoreProvider = rateFoodStoreProvider;
    this.pickAMenuMealStoreProvider = pickAMenuMealStoreProvider;
    this.homeStoreProvider = homeStoreProvider;
    this.orderAdditionalMealsStoreProvider = orderAdditionalMealsStoreProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public MenuPagerViewModel get() {
    // Every provider is asked once per call, in field order; if one throws, no view model is built
    // and the values fetched before it are discarded.
    return newInstance(providerProvider.get(), menuPagerStoreProvider.get(), selectMealsStoreProvider.get(), openMenuMealDetailsStoreProvider.get(), rateFoodStoreProvider.get(), pickAMenuMealStoreProvider.get(), homeStoreProvider.get(), orderAdditionalMealsStoreProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  /**
   * Calls no provider, so the providers passed in are first used at the first get() on the
   * returned factory.
   */
  public static MenuPagerViewModel_Factory create(Provider<MenuPagerProvider> providerProvider,
      Provider<MenuPagerStore> menuPagerStoreProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<OpenMenuMealDetailsStore> openMenuMealDetailsStoreProvider,
      Provider<RateFoodStore> rateFoodStoreProvider,
      Provider<PickAMenuMealStore> pickAMenuMealStoreProvider,
      Provider<HomeStore> homeStoreProvider,
      Provider<OrderAdditionalMealsStore> orderAdditionalMealsStoreProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new MenuPagerViewModel_Factory(providerProvider, menuPagerStoreProvider, selectMealsStoreProvider, openMenuMealDetailsStoreProvider, rateFoodStoreProvider, pickAMenuMealStoreProvider, homeStoreProvider, orderAdditionalMealsStoreProvider, googleAnalyticsEventsHelperProvider);
  }

  /**
   * Builds a view model from values already in hand, with no providers involved; the nine
   * arguments reach the MenuPagerViewModel constructor unchanged and in the same order.
   */
  public static MenuPagerViewModel newInstance(MenuPagerProvider provider,
      MenuPagerStore menuPagerStore, SelectMealsStore selectMealsStore,
      OpenMenuMealDetailsStore openMenuMealDetailsStore, RateFoodStore rateFoodStore,
      PickAMenuMealStore pickAMenuMealStore, HomeStore homeStore,
      OrderAdditionalMealsStore orderAdditionalMealsStore,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    return new MenuPagerViewModel(provider, menuPagerStore, selectMealsStore, openMenuMealDetailsStore, rateFoodStore, pickAMenuMealStore, homeStore, orderAdditionalMealsStore, googleAnalyticsEventsHelper);
  }
}
