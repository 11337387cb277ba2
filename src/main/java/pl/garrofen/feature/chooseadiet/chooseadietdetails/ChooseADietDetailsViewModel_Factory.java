/*
 * Creates ChooseADietDetailsViewModel from a SavedStateHandle and AppPreferences. The constructor
 * keeps a provider for each, and get() resolves both on every call and forwards them to
 * newInstance, which calls the view model constructor. Arguments are passed as the handle first
 * and then the preferences, matching the view model constructor.
 */
package pl.garrofen.feature.chooseadiet.chooseadietdetails;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseADietDetailsViewModel_Factory implements Factory<ChooseADietDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ChooseADietDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ChooseADietDetailsViewModel get() {
    // Both providers are queried on each get(), and this factory reuses no instance itself.
    return newInstance(savedStateHandleProvider.get(), appPreferencesProvider.get());
  }

  public static ChooseADietDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ChooseADietDetailsViewModel_Factory(savedStateHandleProvider, appPreferencesProvider);
  }

  // Static path for callers that already hold both dependencies; no provider is consulted.
  public static ChooseADietDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      AppPreferences appPreferences) {
    return new ChooseADietDetailsViewModel(savedStateHandle, appPreferences);
  }
}
