/*
 * Builds RefreshTokenRepositoryImpl in two steps. First, newInstance injects RefreshTokenService
 * and SessionManager through the constructor. Then Gson is field-injected through
 * NetworkRepository_MembersInjector.injectGson, so Gson is set through NetworkRepository's
 * injector rather than one specific to this class.
 */
package pl.garrofen.base.network.refreshToken;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;

public final class RefreshTokenRepositoryImpl_Factory implements Factory<RefreshTokenRepositoryImpl> {
  private final Provider<RefreshTokenService> refreshTokenServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Kept separate from the other providers because Gson is not a constructor argument and is
   * applied after construction.
   */
  private final Provider<Gson> gsonProvider;

  public RefreshTokenRepositoryImpl_Factory(
      Provider<RefreshTokenService> refreshTokenServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.refreshTokenServiceProvider = refreshTokenServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RefreshTokenRepositoryImpl get() {
    // newInstance leaves Gson unset, so nothing the constructor runs can use it.
    RefreshTokenRepositoryImpl instance = newInstance(refreshTokenServiceProvider.get(), sessionManagerProvider.get());
    // Must run before the instance is returned, so callers of get() never receive a repository
    // without Gson.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static RefreshTokenRepositoryImpl_Factory create(
      Provider<RefreshTokenService> refreshTokenServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new RefreshTokenRepositoryImpl_Factory(refreshTokenServiceProvider, sessionManagerProvider, gsonProvider);
  }

  public static RefreshTokenRepositoryImpl newInstance(RefreshTokenService refreshTokenService,
      SessionManager sessionManager) {
    // This static path builds the object without Gson, so a caller using it directly must inject
    // Gson itself.
    return new RefreshTokenRepositoryImpl(refreshTokenService, sessionManager);
  }
}
