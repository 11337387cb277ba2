/*
 * Builds DietInfoProvider instances for Dagger from a provider of AppPreferences. Each get() asks
 * the provider for an AppPreferences and passes it to newInstance, so every call yields a new
 * DietInfoProvider. newInstance also serves callers that already hold an AppPreferences.
 */
package pl.garrofen.feature.mydiet.ui.dietinfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class DietInfoProvider_Factory implements Factory<DietInfoProvider> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public DietInfoProvider_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DietInfoProvider get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static DietInfoProvider_Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new DietInfoProvider_Factory(appPreferencesProvider);
  }

  public static DietInfoProvider newInstance(AppPreferences appPreferences) {
    return new DietInfoProvider(appPreferences);
  }
}
