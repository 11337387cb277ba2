/*
 * Creates UserDataViewModel instances from a UserDataProvider, an analytics events helper and the
 * app preferences. get resolves all three providers on each call and passes the results to
 * newInstance, which only calls the constructor, so every get produces a distinct view model.
 */
package pl.garrofen.feature.userdata.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class UserDataViewModel_Factory implements Factory<UserDataViewModel> {
  private final Provider<UserDataProvider> userDataProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public UserDataViewModel_Factory(Provider<UserDataProvider> userDataProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.userDataProvider = userDataProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UserDataViewModel get() {
    // Provider order matches the constructor's parameters. Changing the constructor signature
    // requires the same change in get, create and newInstance.
    return newInstance(userDataProvider.get(), googleAnalyticsEventsHelperProvider.get(), appPreferencesProvider.get());
  }

  public static UserDataViewModel_Factory create(Provider<UserDataProvider> userDataProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new UserDataViewModel_Factory(userDataProvider, googleAnalyticsEventsHelperProvider, appPreferencesProvider);
  }

  public static UserDataViewModel newInstance(UserDataProvider userDataProvider,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, AppPreferences appPreferences) {
    return new UserDataViewModel(userDataProvider, googleAnalyticsEventsHelper, appPreferences);
  }
}
