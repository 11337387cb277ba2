/*
 * Builds UserPanelViewModel objects for Dagger. get() reads the app preferences, the
 * refresh-fragments object and a UserPanelProvider from three stored providers and passes them, in
 * that order, to the view model constructor through newInstance. Every call makes a new view
 * model.
 */
package pl.garrofen.feature.mydiet.ui.home;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.RefreshFragments;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class UserPanelViewModel_Factory implements Factory<UserPanelViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RefreshFragments> refreshFragmentsProvider;

  // Holds a Provider whose get() returns a UserPanelProvider.
  private final Provider<UserPanelProvider> providerProvider;

  public UserPanelViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<UserPanelProvider> providerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.refreshFragmentsProvider = refreshFragmentsProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public UserPanelViewModel get() {
    return newInstance(appPreferencesProvider.get(), refreshFragmentsProvider.get(), providerProvider.get());
  }

  // Only wraps the three providers; nothing is resolved until get() is called.
  public static UserPanelViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<UserPanelProvider> providerProvider) {
    return new UserPanelViewModel_Factory(appPreferencesProvider, refreshFragmentsProvider, providerProvider);
  }

  public static UserPanelViewModel newInstance(AppPreferences appPreferences,
      RefreshFragments refreshFragments, UserPanelProvider provider) {
    return new UserPanelViewModel(appPreferences, refreshFragments, provider);
  }
}
