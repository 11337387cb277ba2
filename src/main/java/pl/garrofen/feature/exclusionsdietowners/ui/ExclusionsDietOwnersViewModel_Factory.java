/*
 * Creates ExclusionsDietOwnersViewModel from an AppPreferences. get resolves the provider on every
 * call and passes the value to newInstance, which runs the constructor, so each get yields a new
 * view model.
 */
package pl.garrofen.feature.exclusionsdietowners.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ExclusionsDietOwnersViewModel_Factory implements Factory<ExclusionsDietOwnersViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ExclusionsDietOwnersViewModel_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ExclusionsDietOwnersViewModel get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static ExclusionsDietOwnersViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ExclusionsDietOwnersViewModel_Factory(appPreferencesProvider);
  }

  /**
   * Lets a caller that already holds an AppPreferences build the view model without going through
   * a Provider.
   */
  public static ExclusionsDietOwnersViewModel newInstance(AppPreferences appPreferences) {
    return new ExclusionsDietOwnersViewModel(appPreferences);
  }
}
