/*
 * Builds SelectMealsPagerViewModel instances for dependency injection. The factory keeps nine
 * providers, one per view model constructor parameter. Each get call pulls one value from every
 * provider and hands them to newInstance, which calls the constructor. create is a static
 * alternative to the constructor, and newInstance can be used directly when ready-made values are
 * at hand. The argument order in get, create and newInstance follows the constructor's parameter
 * order. Since all nine parameter types differ, a misordering fails to compile rather than
 * silently swapping dependencies.
 */
package pl.garrofen.feature.selectdeliverymeals.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature;
import pl.garrofen.feature.selectdeliverymeals.network.mapper.SelectMealDishDescriptionUiMapper;
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectMealsPagerViewModel_Factory implements Factory<SelectMealsPagerViewModel> {
  // Each field is only read in get, so the providers may be swapped for test doubles through
  // create without touching the view model.
  private final Provider<SelectDeliveryMealsProvider> deliveryMealsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SelectMealDishDescriptionUiMapper> mapperProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  private final Provider<PickAMealStore> pickAMealStoreProvider;

  private final Provider<OpenMealDetailsStore> openMealDetailsStoreProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<SelectDeliveryMealsFeature> selectDeliveryMealsFeatureProvider;

  // The SavedStateHandle is obtained like any other dependency, so each get receives whatever
  // handle the provider supplies at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SelectMealsPagerViewModel_Factory(
      Provider<SelectDeliveryMealsProvider> deliveryMealsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SelectMealDishDescriptionUiMapper> mapperProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<PickAMealStore> pickAMealStoreProvider,
      Provider<OpenMealDetailsStore> openMealDetailsStoreProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<SelectDeliveryMealsFeature> selectDeliveryMealsFeatureProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.deliveryMealsProvider = deliveryMealsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.mapperProvider = mapperProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
    this.pickAMealStoreProvider = pickAMealStoreProvider;
    this.openMealDetailsStoreProvider = openMealDetailsStoreProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.selectDeliveryMealsFeatureProvider = selectDeliveryMealsFeatureProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SelectMealsPagerViewModel get() {
    // Nothing is cached: every call builds a new view model. The arguments are evaluated left to
    // right, so an exception from any provider aborts before the constructor runs.
    return newInstance(deliveryMealsProvider.get(), appPreferencesProvider.get(), mapperProvider.get(), selectMealsStoreProvider.get(), pickAMealStoreProvider.get(), openMealDetailsStoreProvider.get(), orderStoreProvider.get(), selectDeliveryMealsFeatureProvider.get(), savedStateHandleProvider.get());
  }

  public static SelectMealsPagerViewModel_Factory create(
      Provider<SelectDeliveryMealsProvider> deliveryMealsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SelectMealDishDescriptionUiMapper> mapperProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<PickAMealStore> pickAMealStoreProvider,
      Provider<OpenMealDetailsStore> openMealDetailsStoreProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<SelectDeliveryMealsFeature> selectDeliveryMealsFeatureProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SelectMealsPagerViewModel_Factory(deliveryMealsProvider, appPreferencesProvider, mapperProvider, selectMealsStoreProvider, pickAMealStoreProvider, openMealDetailsStoreProvider, orderStoreProvider, selectDeliveryMealsFeatureProvider, savedStateHandleProvider);
  }

  // Passes all nine arguments through unchanged, with no null checks of its own.
  public static SelectMealsPagerViewModel newInstance(
      SelectDeliveryMealsProvider deliveryMealsProvider, AppPreferences appPreferences,
      SelectMealDishDescriptionUiMapper mapper, SelectMealsStore selectMealsStore,
      PickAMealStore pickAMealStore, OpenMealDetailsStore openMealDetailsStore,
      OrderStore orderStore, SelectDeliveryMealsFeature selectDeliveryMealsFeature,
      SavedStateHandle savedStateHandle) {
    return new SelectMealsPagerViewModel(deliveryMealsProvider, appPreferences, mapper, selectMealsStore, pickAMealStore, openMealDetailsStore, orderStore, selectDeliveryMealsFeature, savedStateHandle);
  }
}
