/*
 * Builds AlaCarteMealDetailsViewModel from a SavedStateHandle and AppPreferences. create stores
 * the two Providers; get() reads both and passes them to newInstance, which calls the constructor
 * in the same argument order.
 */
package pl.garrofen.feature.alacarte.selection.ui.details;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AlaCarteMealDetailsViewModel_Factory implements Factory<AlaCarteMealDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AlaCarteMealDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Each call asks both providers again and constructs a new view model, so no instance is cached
   * here.
   */
  @Override
  public AlaCarteMealDetailsViewModel get() {
    return newInstance(savedStateHandleProvider.get(), appPreferencesProvider.get());
  }

  public static AlaCarteMealDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AlaCarteMealDetailsViewModel_Factory(savedStateHandleProvider, appPreferencesProvider);
  }

  /**
   * Usable without Providers when both dependencies are already in hand.
   */
  public static AlaCarteMealDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      AppPreferences appPreferences) {
    return new AlaCarteMealDetailsViewModel(savedStateHandle, appPreferences);
  }
}
