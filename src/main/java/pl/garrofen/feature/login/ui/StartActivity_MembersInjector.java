/*
 * Fills StartActivity's appPreferences and loginFeature fields after the activity exists.
 * injectMembers resolves both providers and passes each value to a static setter that writes the
 * field directly. The static setters can also be called alone to set one field without going
 * through the providers.
 */
package pl.garrofen.feature.login.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.feature.login.LoginFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoginFeature> loginFeatureProvider;

  public StartActivity_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginFeature> loginFeatureProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.loginFeatureProvider = loginFeatureProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginFeature> loginFeatureProvider) {
    return new StartActivity_MembersInjector(appPreferencesProvider, loginFeatureProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // The order is fixed: appPreferences is assigned first. If the loginFeature provider throws,
    // the activity is left with only appPreferences set.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectLoginFeature(instance, loginFeatureProvider.get());
  }

  public static void injectAppPreferences(StartActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectLoginFeature(StartActivity instance, LoginFeature loginFeature) {
    instance.loginFeature = loginFeature;
  }
}
