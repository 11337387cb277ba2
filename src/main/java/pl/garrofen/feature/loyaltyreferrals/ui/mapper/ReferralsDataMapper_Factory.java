/*
 * Builds ReferralsDataMapper instances for Dagger. On each get call it pulls an AppPreferences
 * from the stored provider and passes it to the mapper constructor.
 */
package pl.garrofen.feature.loyaltyreferrals.ui.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ReferralsDataMapper_Factory implements Factory<ReferralsDataMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ReferralsDataMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ReferralsDataMapper get() {
    // The provider is queried on every call, so whether mappers share one AppPreferences depends
    // on how that binding is scoped, not on this factory.
    return newInstance(appPreferencesProvider.get());
  }

  public static ReferralsDataMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ReferralsDataMapper_Factory(appPreferencesProvider);
  }

  public static ReferralsDataMapper newInstance(AppPreferences appPreferences) {
    return new ReferralsDataMapper(appPreferences);
  }
}
