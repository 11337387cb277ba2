/*
 * Builds a MenuPreviewPagerViewModel from seven dependencies, one of them a SavedStateHandle. The
 * factory holds one provider per constructor argument, and get asks each for a value and passes
 * the values to newInstance, which calls the view model constructor. create and the constructor
 * only capture providers, so no dependency is resolved until get runs, and each get call
 * constructs a fresh view model.
 */
package pl.garrofen.feature.menupreview.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.view.CustomToolbarFeature;
import pl.garrofen.data.repository.MenuPreviewProvider;
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMealPreviewDetailsStore;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class MenuPreviewPagerViewModel_Factory implements Factory<MenuPreviewPagerViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MenuPreviewProvider> menuPreviewProvider;

  private final Provider<OpenMealPreviewDetailsStore> openMealPreviewDetailsStoreProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  private final Provider<MenuPreviewChooseStore> menuPreviewChooseStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CustomToolbarFeature> toolbarFeatureProvider;

  /**
   * Keeps the seven providers as given. None is checked for null, so a missing one fails only when
   * get calls it.
   */
  public MenuPreviewPagerViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<MenuPreviewProvider> menuPreviewProvider,
      Provider<OpenMealPreviewDetailsStore> openMealPreviewDetailsStoreProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<MenuPreviewChooseStore> menuPreviewChooseStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomToolbarFeature> toolbarFeatureProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.menuPreviewProvider = menuPreviewProvider;
    this.openMealPreviewDetailsStoreProvider = openMealPreviewDetailsStoreProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
    this.menuPreviewChooseStoreProvider = menuPreviewChooseStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.toolbarFeatureProvider = toolbarFeatureProvider;
  }

  @Override
  public MenuPreviewPagerViewModel get() {
    return newInstance(appPreferencesProvider.get(), menuPreviewProvider.get(), openMealPreviewDetailsStoreProvider.get(), selectMealsStoreProvider.get(), menuPreviewChooseStoreProvider.get(), savedStateHandleProvider.get(), toolbarFeatureProvider.get());
  }

  /**
   * Forwards to the constructor, and the argument order must match it position by position.
   */
  public static MenuPreviewPagerViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MenuPreviewProvider> menuPreviewProvider,
      Provider<OpenMealPreviewDetailsStore> openMealPreviewDetailsStoreProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<MenuPreviewChooseStore> menuPreviewChooseStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomToolbarFeature> toolbarFeatureProvider) {
    return new MenuPreviewPagerViewModel_Factory(appPreferencesProvider, menuPreviewProvider, openMealPreviewDetailsStoreProvider, selectMealsStoreProvider, menuPreviewChooseStoreProvider, savedStateHandleProvider, toolbarFeatureProvider);
  }

  /**
   * Lets a caller build the view model from ready values without any providers. The parameter
   * order mirrors the MenuPreviewPagerViewModel constructor, and since all seven types differ, a
   * reordered constructor makes this line fail to compile rather than swap values.
   */
  public static MenuPreviewPagerViewModel newInstance(AppPreferences appPreferences,
      MenuPreviewProvider menuPreviewProvider,
      OpenMealPreviewDetailsStore openMealPreviewDetailsStore, SelectMealsStore selectMealsStore,
      MenuPreviewChooseStore menuPreviewChooseStore, SavedStateHandle savedStateHandle,
      CustomToolbarFeature toolbarFeature) {
    return new MenuPreviewPagerViewModel(appPreferences, menuPreviewProvider, openMealPreviewDetailsStore, selectMealsStore, menuPreviewChooseStore, savedStateHandle, toolbarFeature);
  }
}
