/*
 * Dagger factory for LoyaltyDelegatesManager, whose only dependency is AppPreferences. get()
 * resolves the provider at call time and returns a new manager on each call.
 */
package pl.garrofen.feature.ordersummary.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LoyaltyDelegatesManager_Factory implements Factory<LoyaltyDelegatesManager> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public LoyaltyDelegatesManager_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public LoyaltyDelegatesManager get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static LoyaltyDelegatesManager_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    // Static alternative to the constructor that wraps the given provider.
    return new LoyaltyDelegatesManager_Factory(appPreferencesProvider);
  }

  /**
   * Builds a manager from an AppPreferences the caller already holds, skipping the provider.
   */
  public static LoyaltyDelegatesManager newInstance(AppPreferences appPreferences) {
    return new LoyaltyDelegatesManager(appPreferences);
  }
}
