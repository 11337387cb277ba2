/*
 * Supplies LoyaltyActivityMapper instances to Dagger. get() takes an AppPreferences from its
 * provider and passes it to newInstance, which calls the mapper's constructor.
 */
package pl.garrofen.feature.loyaltyprogram.ui.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LoyaltyActivityMapper_Factory implements Factory<LoyaltyActivityMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public LoyaltyActivityMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public LoyaltyActivityMapper get() {
    // The preferences are fetched when get() runs, not when the factory is built, so the factory
    // can exist before AppPreferences is ready.
    return newInstance(appPreferencesProvider.get());
  }

  public static LoyaltyActivityMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new LoyaltyActivityMapper_Factory(appPreferencesProvider);
  }

  public static LoyaltyActivityMapper newInstance(AppPreferences appPreferences) {
    return new LoyaltyActivityMapper(appPreferences);
  }
}
