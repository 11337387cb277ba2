/*
 * Sets four fields of an already created RemoveMealBottomSheetFragment for Dagger: AppPreferences,
 * StyleProvider, SelectMealsStore and HomeStore. The providers are kept from construction, and
 * injectMembers fetches one value from each and writes it through the matching static inject
 * method. Each of those methods assigns the fragment field directly, so those fields must be
 * reachable from this package. The fragment is not created here, so its fields stay unset until
 * injectMembers runs.
 */
package pl.garrofen.feature.menu.ui.bottomsheet;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.mydiet.ui.home.HomeStore;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class RemoveMealBottomSheetFragment_MembersInjector implements MembersInjector<RemoveMealBottomSheetFragment> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  private final Provider<HomeStore> homeStoreProvider;

  public RemoveMealBottomSheetFragment_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider, Provider<StyleProvider> styleProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<HomeStore> homeStoreProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.styleProvider = styleProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
    this.homeStoreProvider = homeStoreProvider;
  }

  public static MembersInjector<RemoveMealBottomSheetFragment> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<StyleProvider> styleProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<HomeStore> homeStoreProvider) {
    return new RemoveMealBottomSheetFragment_MembersInjector(appPreferencesProvider, styleProvider, selectMealsStoreProvider, homeStoreProvider);
  }

  @Override
  public void injectMembers(RemoveMealBottomSheetFragment instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectSelectMealsStore(instance, selectMealsStoreProvider.get());
    injectHomeStore(instance, homeStoreProvider.get());
  }

  /**
   * Each static setter overwrites its field with no null check, so calling injectMembers again
   * replaces all four values.
   */
  public static void injectAppPreferences(RemoveMealBottomSheetFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectStyleProvider(RemoveMealBottomSheetFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectSelectMealsStore(RemoveMealBottomSheetFragment instance,
      SelectMealsStore selectMealsStore) {
    instance.selectMealsStore = selectMealsStore;
  }

  public static void injectHomeStore(RemoveMealBottomSheetFragment instance, HomeStore homeStore) {
    instance.homeStore = homeStore;
  }
}
