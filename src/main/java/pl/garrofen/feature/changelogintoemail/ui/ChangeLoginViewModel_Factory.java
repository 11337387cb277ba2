/*
 * Builds ChangeLoginViewModel from a change-login provider and a logout provider, both passed to
 * its constructor. get resolves the two providers and forwards them to newInstance, which can also
 * be called directly when the arguments are ready. No state is kept apart from the two provider
 * references.
 */
package pl.garrofen.feature.changelogintoemail.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.mydiet.ui.home.LogoutProvider;

public final class ChangeLoginViewModel_Factory implements Factory<ChangeLoginViewModel> {
  private final Provider<ChangeLoginProvider> changeLoginProvider;

  private final Provider<LogoutProvider> logoutProvider;

  public ChangeLoginViewModel_Factory(Provider<ChangeLoginProvider> changeLoginProvider,
      Provider<LogoutProvider> logoutProvider) {
    this.changeLoginProvider = changeLoginProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public ChangeLoginViewModel get() {
    // Argument order matches the constructor: the login provider comes first, the logout provider
    // second.
    return newInstance(changeLoginProvider.get(), logoutProvider.get());
  }

  public static ChangeLoginViewModel_Factory create(
      Provider<ChangeLoginProvider> changeLoginProvider, Provider<LogoutProvider> logoutProvider) {
    return new ChangeLoginViewModel_Factory(changeLoginProvider, logoutProvider);
  }

  public static ChangeLoginViewModel newInstance(ChangeLoginProvider changeLoginProvider,
      LogoutProvider logoutProvider) {
    return new ChangeLoginViewModel(changeLoginProvider, logoutProvider);
  }
}
