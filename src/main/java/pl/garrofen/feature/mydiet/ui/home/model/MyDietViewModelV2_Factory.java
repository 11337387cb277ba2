/*
 * Builds MyDietViewModelV2 instances for Dagger from seventeen Provider references, one for each
 * constructor dependency. create wraps the providers in a factory, and the constructor stores them
 * unchanged. Each get() asks every provider for a value and passes the results to newInstance, the
 * only place in this class that calls the view model constructor. The argument order is the same
 * across the constructor, create, get and newInstance, so adding or reordering a dependency means
 * changing all four together with the view model's own constructor. The factory keeps no state
 * besides the provider references.
 */
package pl.garrofen.feature.mydiet.ui.home.model;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.RefreshFragments;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider;
import pl.garrofen.feature.login.ui.UserPanelProvider;
import pl.garrofen.feature.menu.ui.pager.MenuPagerStore;
import pl.garrofen.feature.mydiet.MyDietFeature;
import pl.garrofen.feature.mydiet.ui.home.HomeStore;
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsProvider;
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMenuMealDetailsStore;
import pl.garrofen.feature.selectdeliverymeals.ui.OrderAdditionalMealsStore;
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMenuMealStore;
import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.feature.userdata.ui.UserDataProvider;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class MyDietViewModelV2_Factory implements Factory<MyDietViewModelV2> {
  /**
   * Each provider field is kept unresolved, and the dependency it stands for is requested only
   * inside get(), so building this factory does not itself create any of the stores, helpers or
   * preferences objects.
   */
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPanelProvider> userPanelProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<HomeStore> homeStoreProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  private final Provider<DietDetailsProvider> dietDetailsProvider;

  private final Provider<DietConfigurationProvider> dietConfigurationProvider;

  private final Provider<MenuPagerStore> menuPagerStoreProvider;

  private final Provider<OrderAdditionalMealsStore> orderAdditionalMealsStoreProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<RefreshFragments> refreshFragmentsProvider;

  private final Provider<MyDietFeature> myDietFeatureProvider;

  private final Provider<UserDataProvider> userDataProvider;

  private final Provider<OpenMenuMealDetailsStore> openMenuMealDetailsStoreProvider;

  private final Provider<RateFoodStore> rateFoodStoreProvider;

  private final Provider<PickAMenuMealStore> pickAMenuMealStoreProvider;

  /**
   * Assigns each provider to the field of the same name without calling get() or checking for
   * null. A null provider is accepted here and only fails, with a NullPointerException, when get()
   * dereferences it. Parameter order must stay in step with create, which passes its arguments
   * straight through.
   */
  public MyDietViewModelV2_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelProvider> userPanelProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<HomeStore> homeStoreProvider, Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<DietDetailsProvider> dietDetailsProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<MenuPagerStore> menuPagerStoreProvider,
      Provider<OrderAdditionalMealsStore> orderAdditionalMealsStoreProvider,
      Provider<OrderStore> orderStoreProvider, Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<MyDietFeature> myDietFeatureProvider, Provider<UserDataProvider> userDataProvider,
      Provider<OpenMenuMealDetailsStore> openMenuMealDetailsStoreProvider,
      Provider<RateFoodStore> rateFoodStoreProvider,
      Provider<PickAMenuMealStore> pickAMenuMealStoreProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPanelProvider = userPanelProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.homeStoreProvider = homeStoreProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
    this.dietDetailsProvider = dietDetailsProvider;
    this.dietConfigurationProvider = dietConfigurationProvider;
    this.menuPagerStoreProvider = menuPagerStoreProvider;
    this.orderAdditionalMealsStoreProvider = orderAdditionalMealsStoreProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.refreshFragmentsProvider = refreshFragmentsProvider;
    this.myDietFeatureProvider = myDietFeatureProvider;
    this.userDataProvider = userDataProvider;
    this.openMenuMealDetailsStoreProvider = openMenuMealDetailsStoreProvider;
    this.rateFoodStoreProvider = rateFoodStoreProvider;
    this.pickAMenuMealStoreProvider = pickAMenuMealStoreProvider;
  }

  /**
   * Resolves all seventeen providers in argument order, because Java evaluates arguments left to
   * right: the analytics provider first and the pick-a-menu-meal store last. If any provider
   * throws, the later ones are not asked and no view model is built. Each call yields a new
   * MyDietViewModelV2, and whether its dependencies are shared with other instances depends only
   * on what each provider returns.
   */
  @Override
  public MyDietViewModelV2 get() {
    return newInstance(firebaseAnalyticsProvider.get(), appPreferencesProvider.get(), userPanelProvider.get(), googleAnalyticsEventsHelperProvider.get(), homeStoreProvider.get(), selectMealsStoreProvider.get(), dietDetailsProvider.get(), dietConfigurationProvider.get(), menuPagerStoreProvider.get(), orderAdditionalMealsStoreProvider.get(), orderStoreProvider.get(), refreshFragmentsProvider.get(), myDietFeatureProvider.get(), userDataProvider.get(), openMenuMealDetailsStoreProvider.get(), rateFoodStoreProvider.get(), pickAMenuMealStoreProvider.get());
  }

  /**
   * Static entry point that takes the same seventeen providers in the same order as the
   * constructor. It caches nothing, so every call returns a distinct factory, unlike the
   * key-module factory, which hands back one shared instance.
   */
  public static MyDietViewModelV2_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelProvider> userPanelProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<HomeStore> homeStoreProvider, Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<DietDetailsProvider> dietDetailsProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<MenuPagerStore> menuPagerStoreProvider,
      Provider<OrderAdditionalMealsStore> orderAdditionalMealsStoreProvider,
      Provider<OrderStore> orderStoreProvider, Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<MyDietFeature> myDietFeatureProvider, Provider<UserDataProvider> userDataProvider,
      Provider<OpenMenuMealDetailsStore> openMenuMealDetailsStoreProvider,
      Provider<RateFoodStore> rateFoodStoreProvider,
      Provider<PickAMenuMealStore> pickAMenuMealStoreProvider) {
    return new MyDietViewModelV2_Factory(firebaseAnalyticsProvider, appPreferencesProvider, userPanelProvider, googleAnalyticsEventsHelperProvider, homeStoreProvider, selectMealsStoreProvider, dietDetailsProvider, dietConfigurationProvider, menuPagerStoreProvider, orderAdditionalMealsStoreProvider, orderStoreProvider, refreshFragmentsProvider, myDietFeatureProvider, userDataProvider, openMenuMealDetailsStoreProvider, rateFoodStoreProvider, pickAMenuMealStoreProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, with no provider involved.
   * get() funnels through here, so a change to how the view model is constructed only needs to be
   * made in this method.
   */
  public static MyDietViewModelV2 newInstance(FirebaseAnalytics firebaseAnalytics,
      AppPreferences appPreferences, UserPanelProvider userPanelProvider,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, HomeStore homeStore,
      SelectMealsStore selectMealsStore, DietDetailsProvider dietDetailsProvider,
      DietConfigurationProvider dietConfigurationProvider, MenuPagerStore menuPagerStore,
      OrderAdditionalMealsStore orderAdditionalMealsStore, OrderStore orderStore,
      RefreshFragments refreshFragments, MyDietFeature myDietFeature, UserDataProvider userDataProvider,
      OpenMenuMealDetailsStore openMenuMealDetailsStore, RateFoodStore rateFoodStore,
      PickAMenuMealStore pickAMenuMealStore) {
    // Arguments are forwarded positionally in the parameter order above, and nothing is validated
    // or transformed before the constructor runs.
    return new MyDietViewModelV2(firebaseAnalytics, appPreferences, userPanelProvider, googleAnalyticsEventsHelper, homeStore, selectMealsStore, dietDetailsProvider, dietConfigurationProvider, menuPagerStore, orderAdditionalMealsStore, orderStore, refreshFragments, myDietFeature, userDataProvider, openMenuMealDetailsStore, rateFoodStore, pickAMenuMealStore);
  }
}
