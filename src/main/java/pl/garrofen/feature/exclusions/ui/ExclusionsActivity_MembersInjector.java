/*
 * Sets the activity's appPreferences field from a Provider. injectMembers takes one AppPreferences
 * from the provider stored at construction and passes it to the static injectAppPreferences, which
 * writes the field directly.
 */
package pl.garrofen.feature.exclusions.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ExclusionsActivity_MembersInjector implements MembersInjector<ExclusionsActivity> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ExclusionsActivity_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static equivalent of the constructor. The provider is only stored, not called, so nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<ExclusionsActivity> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ExclusionsActivity_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(ExclusionsActivity instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectAppPreferences(ExclusionsActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
