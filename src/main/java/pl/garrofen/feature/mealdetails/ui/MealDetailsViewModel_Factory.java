/*
 * Builds MealDetailsViewModel instances for Dagger. On every get() call it takes a
 * SavedStateHandle and an AppPreferences from their providers and passes them to the constructor
 * through newInstance.
 */
package pl.garrofen.feature.mealdetails.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class MealDetailsViewModel_Factory implements Factory<MealDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MealDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public MealDetailsViewModel get() {
    // Both providers are asked again on each call, so every get() returns a separate view model
    // built from the values they supply at that moment.
    return newInstance(savedStateHandleProvider.get(), appPreferencesProvider.get());
  }

  public static MealDetailsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MealDetailsViewModel_Factory(savedStateHandleProvider, appPreferencesProvider);
  }

  /**
   * Static, so wiring code that already holds both dependencies can build the view model without a
   * factory instance; the argument order must match the constructor.
   */
  public static MealDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      AppPreferences appPreferences) {
    return new MealDetailsViewModel(savedStateHandle, appPreferences);
  }
}
