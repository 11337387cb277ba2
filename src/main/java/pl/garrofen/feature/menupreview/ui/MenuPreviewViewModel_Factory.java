/*
 * Builds a MenuPreviewViewModel from five dependencies. The factory keeps one provider per
 * constructor argument and resolves none until get. get asks each provider in turn and hands the
 * values to newInstance, which calls the view model constructor. Each get therefore yields a new
 * view model built from whatever the providers return at that moment.
 */
package pl.garrofen.feature.menupreview.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.view.CustomToolbarFeature;
import pl.garrofen.data.repository.MenuPreviewProvider;
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMealPreviewDetailsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class MenuPreviewViewModel_Factory implements Factory<MenuPreviewViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MenuPreviewProvider> menuPreviewProvider;

  private final Provider<MenuPreviewChooseStore> menuPreviewChooseStoreProvider;

  private final Provider<CustomToolbarFeature> customToolbarFeatureProvider;

  private final Provider<OpenMealPreviewDetailsStore> openMealPreviewDetailsStoreProvider;

  /**
   * Providers are stored as given with no null check, so a missing one surfaces only on the first
   * get.
   */
  public MenuPreviewViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<MenuPreviewProvider> menuPreviewProvider,
      Provider<MenuPreviewChooseStore> menuPreviewChooseStoreProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider,
      Provider<OpenMealPreviewDetailsStore> openMealPreviewDetailsStoreProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.menuPreviewProvider = menuPreviewProvider;
    this.menuPreviewChooseStoreProvider = menuPreviewChooseStoreProvider;
    this.customToolbarFeatureProvider = customToolbarFeatureProvider;
    this.openMealPreviewDetailsStoreProvider = openMealPreviewDetailsStoreProvider;
  }

  @Override
  public MenuPreviewViewModel get() {
    return newInstance(appPreferencesProvider.get(), menuPreviewProvider.get(), menuPreviewChooseStoreProvider.get(), customToolbarFeatureProvider.get(), openMealPreviewDetailsStoreProvider.get());
  }

  public static MenuPreviewViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<MenuPreviewProvider> menuPreviewProvider,
      Provider<MenuPreviewChooseStore> menuPreviewChooseStoreProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider,
      Provider<OpenMealPreviewDetailsStore> openMealPreviewDetailsStoreProvider) {
    return new MenuPreviewViewModel_Factory(appPreferencesProvider, menuPreviewProvider, menuPreviewChooseStoreProvider, customToolbarFeatureProvider, openMealPreviewDetailsStoreProvider);
  }

  /**
   * Builds the view model from ready values with no providers involved. Parameters map to the
   * constructor by position, and because all five types differ, a mismatch fails to compile.
   */
  public static MenuPreviewViewModel newInstance(AppPreferences appPreferences,
      MenuPreviewProvider menuPreviewProvider, MenuPreviewChooseStore menuPreviewChooseStore,
      CustomToolbarFeature customToolbarFeature,
      OpenMealPreviewDetailsStore openMealPreviewDetailsStore) {
    return new MenuPreviewViewModel(appPreferences, menuPreviewProvider, menuPreviewChooseStore, customToolbarFeature, openMealPreviewDetailsStore);
  }
}
