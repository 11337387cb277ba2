/*
 * Builds LoginViewModel instances for the dependency graph. Seven Provider fields each supply one
 * constructor argument. get() resolves all seven at call time and hands them to newInstance, which
 * calls the constructor. create wraps the factory constructor, and newInstance lets callers that
 * already hold the values skip the providers entirely. The provider references are final, so every
 * get() call draws from the same sources.
 */
package pl.garrofen.feature.login.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.mydiet.ui.home.LogoutProvider;
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

/**
 * As a Factory this class is itself a Provider of LoginViewModel, so the graph can pass it
 * wherever one is needed.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPanelProvider> userPanelProvider;

  private final Provider<LoginProvider> loginProvider;

  private final Provider<LogoutProvider> logoutProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<CompanyMapper> companyMapperProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LoginViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelProvider> userPanelProvider, Provider<LoginProvider> loginProvider,
      Provider<LogoutProvider> logoutProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<CompanyMapper> companyMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPanelProvider = userPanelProvider;
    this.loginProvider = loginProvider;
    this.logoutProvider = logoutProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.companyMapperProvider = companyMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LoginViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in constructor
    // order. If any get() throws, the later providers are never called and no view model is built.
    // Whether each call receives fresh dependencies depends on how each provider is bound, not on
    // this factory.
    return newInstance(appPreferencesProvider.get(), userPanelProvider.get(), loginProvider.get(), logoutProvider.get(), googleAnalyticsEventsHelperProvider.get(), companyMapperProvider.get(), savedStateHandleProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelProvider> userPanelProvider, Provider<LoginProvider> loginProvider,
      Provider<LogoutProvider> logoutProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<CompanyMapper> companyMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LoginViewModel_Factory(appPreferencesProvider, userPanelProvider, loginProvider, logoutProvider, googleAnalyticsEventsHelperProvider, companyMapperProvider, savedStateHandleProvider);
  }

  /**
   * Takes already-resolved values and only forwards them to the constructor, with no caching or
   * checks of its own.
   */
  public static LoginViewModel newInstance(AppPreferences appPreferences,
      UserPanelProvider userPanelProvider, LoginProvider loginProvider,
      LogoutProvider logoutProvider, GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      CompanyMapper companyMapper, SavedStateHandle savedStateHandle) {
    return new LoginViewModel(appPreferences, userPanelProvider, loginProvider, logoutProvider, googleAnalyticsEventsHelper, companyMapper, savedStateHandle);
  }
}
