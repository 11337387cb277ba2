/*
 * Dagger factory that creates HomeActivityViewModel from providers of AppPreferences,
 * NightModeDataStore and SavedStateHandle. get() asks each provider for one value and passes the
 * three to newInstance, which calls the view model's constructor. Nothing is cached, so each get()
 * returns a new view model. create() wraps the three providers in a factory, and newInstance lets
 * a caller build the view model from values it already holds.
 */
package pl.garrofen.feature.main;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.NightModeDataStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class HomeActivityViewModel_Factory implements Factory<HomeActivityViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NightModeDataStore> nightModeDataStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HomeActivityViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<NightModeDataStore> nightModeDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.nightModeDataStoreProvider = nightModeDataStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HomeActivityViewModel get() {
    // The providers are called left to right, once each per get(), in the constructor's parameter
    // order.
    return newInstance(appPreferencesProvider.get(), nightModeDataStoreProvider.get(), savedStateHandleProvider.get());
  }

  public static HomeActivityViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NightModeDataStore> nightModeDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HomeActivityViewModel_Factory(appPreferencesProvider, nightModeDataStoreProvider, savedStateHandleProvider);
  }

  public static HomeActivityViewModel newInstance(AppPreferences appPreferences,
      NightModeDataStore nightModeDataStore, SavedStateHandle savedStateHandle) {
    return new HomeActivityViewModel(appPreferences, nightModeDataStore, savedStateHandle);
  }
}
