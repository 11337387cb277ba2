/*
 * Dagger factory that builds a DietDetailsDelegatesManager from an AppPreferences provider. get()
 * pulls the dependency and hands it to newInstance, while create() only wraps a provider for use
 * in a component graph.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.delegates;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class DietDetailsDelegatesManager_Factory implements Factory<DietDetailsDelegatesManager> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public DietDetailsDelegatesManager_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DietDetailsDelegatesManager get() {
    // The provider is queried on every call, and newInstance always constructs anew, so each get()
    // yields a separate manager.
    return newInstance(appPreferencesProvider.get());
  }

  public static DietDetailsDelegatesManager_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new DietDetailsDelegatesManager_Factory(appPreferencesProvider);
  }

  public static DietDetailsDelegatesManager newInstance(AppPreferences appPreferences) {
    return new DietDetailsDelegatesManager(appPreferences);
  }
}
