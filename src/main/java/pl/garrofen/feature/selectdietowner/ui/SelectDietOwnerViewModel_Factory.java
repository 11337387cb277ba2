/*
 * Builds SelectDietOwnerViewModel instances for Dagger. The factory holds a provider of
 * AppPreferences, and on each get it pulls a value from that provider and passes it to
 * newInstance, which calls the constructor.
 */
package pl.garrofen.feature.selectdietowner.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class SelectDietOwnerViewModel_Factory implements Factory<SelectDietOwnerViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public SelectDietOwnerViewModel_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SelectDietOwnerViewModel get() {
    // The provider is asked again on every call, so whether view models share one AppPreferences
    // depends on how that provider is scoped.
    return newInstance(appPreferencesProvider.get());
  }

  public static SelectDietOwnerViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new SelectDietOwnerViewModel_Factory(appPreferencesProvider);
  }

  public static SelectDietOwnerViewModel newInstance(AppPreferences appPreferences) {
    return new SelectDietOwnerViewModel(appPreferences);
  }
}
