/*
 * Dagger factory that builds LoyaltyRewardActivityMapper from an AppPreferences provider. get()
 * takes a value from the provider on every call and hands it to newInstance, so each call returns
 * a new mapper. create() wraps a provider in a factory, and newInstance builds the mapper from a
 * value the caller already has.
 */
package pl.garrofen.feature.loyaltyrewards.ui.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LoyaltyRewardActivityMapper_Factory implements Factory<LoyaltyRewardActivityMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public LoyaltyRewardActivityMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public LoyaltyRewardActivityMapper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static LoyaltyRewardActivityMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new LoyaltyRewardActivityMapper_Factory(appPreferencesProvider);
  }

  public static LoyaltyRewardActivityMapper newInstance(AppPreferences appPreferences) {
    return new LoyaltyRewardActivityMapper(appPreferences);
  }
}
