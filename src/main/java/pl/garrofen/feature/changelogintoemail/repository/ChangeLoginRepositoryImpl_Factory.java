/*
 * Builds ChangeLoginRepositoryImpl in two steps. The constructor receives the login service and
 * the session manager, then the Gson field is set through the network repository's members
 * injector. Each get call pulls values from the three providers and returns a new instance;
 * whether those values are shared depends on how the providers are scoped.
 */
package pl.garrofen.feature.changelogintoemail.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.changelogintoemail.network.service.ChangeLoginService;

public final class ChangeLoginRepositoryImpl_Factory implements Factory<ChangeLoginRepositoryImpl> {
  private final Provider<ChangeLoginService> changeLoginServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ChangeLoginRepositoryImpl_Factory(
      Provider<ChangeLoginService> changeLoginServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.changeLoginServiceProvider = changeLoginServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChangeLoginRepositoryImpl get() {
    // Construction must come first because Gson is injected into the already-built object. Without
    // the next line the Gson field would stay unset.
    ChangeLoginRepositoryImpl instance = newInstance(changeLoginServiceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ChangeLoginRepositoryImpl_Factory create(
      Provider<ChangeLoginService> changeLoginServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new ChangeLoginRepositoryImpl_Factory(changeLoginServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Does constructor injection only, with no Gson. Direct callers must inject Gson themselves.
   */
  public static ChangeLoginRepositoryImpl newInstance(ChangeLoginService changeLoginService,
      SessionManager sessionManager) {
    return new ChangeLoginRepositoryImpl(changeLoginService, sessionManager);
  }
}
