/*
 * Builds LoginPasswordViewModel objects for Dagger from three providers, for app preferences, the
 * user panel and login. The providers are stored at construction, and each get call resolves all
 * three and passes them in the order of the view model's constructor. create and newInstance let
 * other code either wrap the providers or build the view model directly from ready values.
 */
package pl.garrofen.feature.login.ui.model;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.login.ui.LoginProvider;
import pl.garrofen.feature.login.ui.UserPanelProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LoginPasswordViewModel_Factory implements Factory<LoginPasswordViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPanelProvider> userPanelProvider;

  private final Provider<LoginProvider> loginProvider;

  public LoginPasswordViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelProvider> userPanelProvider, Provider<LoginProvider> loginProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPanelProvider = userPanelProvider;
    this.loginProvider = loginProvider;
  }

  @Override
  public LoginPasswordViewModel get() {
    // Each call pulls a value from every provider. Whether those values are shared depends on how
    // each binding is scoped, not on this factory.
    return newInstance(appPreferencesProvider.get(), userPanelProvider.get(), loginProvider.get());
  }

  public static LoginPasswordViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelProvider> userPanelProvider, Provider<LoginProvider> loginProvider) {
    return new LoginPasswordViewModel_Factory(appPreferencesProvider, userPanelProvider, loginProvider);
  }

  /**
   * Argument order must match the view model's constructor: preferences, user panel, login.
   */
  public static LoginPasswordViewModel newInstance(AppPreferences appPreferences,
      UserPanelProvider userPanelProvider, LoginProvider loginProvider) {
    return new LoginPasswordViewModel(appPreferences, userPanelProvider, loginProvider);
  }
}
