/*
 * Sets the AppPreferences field of a SettingsActivity that already exists, taking the value from a
 * Dagger Provider each time injectMembers runs. The static injectAppPreferences lets other code
 * assign an instance it already holds without going through the provider.
 */
package pl.garrofen.feature.settings.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public SettingsActivity_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new SettingsActivity_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // get() is called again on each injection, so whether activities share one AppPreferences
    // depends on how that provider is scoped.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectAppPreferences(SettingsActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
