/*
 * Builds RateFoodRepositoryImpl for Dagger in two steps. The constructor takes the RateFoodService
 * and SessionManager, and then the Gson is set through
 * NetworkRepository_MembersInjector.injectGson. Each get() queries all three providers again, so
 * whether the service, session manager and Gson are shared depends on how those types are bound.
 */
package pl.garrofen.feature.ratefood.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.ratefood.network.service.RateFoodService;

public final class RateFoodRepositoryImpl_Factory implements Factory<RateFoodRepositoryImpl> {
  private final Provider<RateFoodService> rateFoodServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public RateFoodRepositoryImpl_Factory(Provider<RateFoodService> rateFoodServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.rateFoodServiceProvider = rateFoodServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RateFoodRepositoryImpl get() {
    // Gson is not a constructor argument, so newInstance by itself leaves it unset. Code that
    // calls newInstance directly, outside get(), has to inject Gson separately.
    RateFoodRepositoryImpl instance = newInstance(rateFoodServiceProvider.get(), sessionManagerProvider.get());
    // Injection runs only after the constructor returns, so the constructor cannot see a Gson that
    // this factory provides.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static RateFoodRepositoryImpl_Factory create(
      Provider<RateFoodService> rateFoodServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new RateFoodRepositoryImpl_Factory(rateFoodServiceProvider, sessionManagerProvider, gsonProvider);
  }

  public static RateFoodRepositoryImpl newInstance(RateFoodService rateFoodService,
      SessionManager sessionManager) {
    return new RateFoodRepositoryImpl(rateFoodService, sessionManager);
  }
}
