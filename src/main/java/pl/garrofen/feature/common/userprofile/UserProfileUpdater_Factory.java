/*
 * Builds UserProfileUpdater objects: get() asks the held provider for an AppPreferences and passes
 * it to newInstance, so each call constructs a new updater. How the AppPreferences itself is
 * shared depends on how its provider is scoped.
 */
package pl.garrofen.feature.common.userprofile;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserProfileUpdater_Factory implements Factory<UserProfileUpdater> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public UserProfileUpdater_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UserProfileUpdater get() {
    // The preference dependency is resolved when an updater is requested, not when the factory is
    // built.
    return newInstance(appPreferencesProvider.get());
  }

  public static UserProfileUpdater_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new UserProfileUpdater_Factory(appPreferencesProvider);
  }

  public static UserProfileUpdater newInstance(AppPreferences appPreferences) {
    return new UserProfileUpdater(appPreferences);
  }
}
