/*
 * Builds AutoPayViewModel instances from providers for the Facebook events helper, app preferences
 * and the auto-pay repository. get resolves all three on each call and passes them to newInstance,
 * which calls the constructor in the same order. create only wraps the providers.
 */
package pl.garrofen.feature.autopay.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.autopay.repository.AutoPayRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.facebookevents.FacebookEventsHelper;

public final class AutoPayViewModel_Factory implements Factory<AutoPayViewModel> {
  private final Provider<FacebookEventsHelper> facebookEventsHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AutoPayRepository> autoPayRepositoryProvider;

  public AutoPayViewModel_Factory(Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AutoPayRepository> autoPayRepositoryProvider) {
    this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.autoPayRepositoryProvider = autoPayRepositoryProvider;
  }

  @Override
  public AutoPayViewModel get() {
    // A new view model is built on every call. Keeping one instance across configuration changes
    // is handled by the view model framework, not by this factory.
    return newInstance(facebookEventsHelperProvider.get(), appPreferencesProvider.get(), autoPayRepositoryProvider.get());
  }

  public static AutoPayViewModel_Factory create(
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AutoPayRepository> autoPayRepositoryProvider) {
    return new AutoPayViewModel_Factory(facebookEventsHelperProvider, appPreferencesProvider, autoPayRepositoryProvider);
  }

  /**
   * The constructor order is helper, preferences, repository; swapping two arguments would fail to
   * compile only where their types differ.
   */
  public static AutoPayViewModel newInstance(FacebookEventsHelper facebookEventsHelper,
      AppPreferences appPreferences, AutoPayRepository autoPayRepository) {
    return new AutoPayViewModel(facebookEventsHelper, appPreferences, autoPayRepository);
  }
}
