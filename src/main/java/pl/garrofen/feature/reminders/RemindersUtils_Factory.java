/*
 * Builds a RemindersUtils by passing its single dependency, AppPreferences, to the constructor.
 * Each get call fetches AppPreferences again and returns a new RemindersUtils.
 */
package pl.garrofen.feature.reminders;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class RemindersUtils_Factory implements Factory<RemindersUtils> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public RemindersUtils_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public RemindersUtils get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static RemindersUtils_Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new RemindersUtils_Factory(appPreferencesProvider);
  }

  /**
   * Static form of the construction step, usable without a factory when an AppPreferences is
   * already at hand.
   */
  public static RemindersUtils newInstance(AppPreferences appPreferences) {
    return new RemindersUtils(appPreferences);
  }
}
