/*
 * Builds an AutoPayRequestMapper from the AppPreferences provider. get resolves the preferences
 * and constructs a new mapper on each call.
 */
package pl.garrofen.feature.autopay.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AutoPayRequestMapper_Factory implements Factory<AutoPayRequestMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public AutoPayRequestMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AutoPayRequestMapper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static AutoPayRequestMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new AutoPayRequestMapper_Factory(appPreferencesProvider);
  }

  /**
   * Direct construction path that skips the provider and uses preferences the caller already
   * holds.
   */
  public static AutoPayRequestMapper newInstance(AppPreferences appPreferences) {
    return new AutoPayRequestMapper(appPreferences);
  }
}
