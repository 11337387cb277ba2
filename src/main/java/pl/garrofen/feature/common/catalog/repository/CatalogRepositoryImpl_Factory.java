/*
 * Builds CatalogRepositoryImpl objects for Dagger in two steps. First the constructor receives the
 * catalog service and the session manager, then the Gson member is set through
 * NetworkRepository_MembersInjector. Each get() call asks every provider for a value and returns a
 * new repository.
 */
package pl.garrofen.feature.common.catalog.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.common.catalog.network.CatalogService;

public final class CatalogRepositoryImpl_Factory implements Factory<CatalogRepositoryImpl> {
  private final Provider<CatalogService> catalogServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public CatalogRepositoryImpl_Factory(Provider<CatalogService> catalogServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.catalogServiceProvider = catalogServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CatalogRepositoryImpl get() {
    // Gson is not a constructor argument, so the constructor runs without it, and Gson is set only
    // once construction returns.
    CatalogRepositoryImpl instance = newInstance(catalogServiceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static CatalogRepositoryImpl_Factory create(Provider<CatalogService> catalogServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new CatalogRepositoryImpl_Factory(catalogServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * A repository from newInstance alone has no Gson yet, so its caller must inject it, as get()
   * does.
   */
  public static CatalogRepositoryImpl newInstance(CatalogService catalogService,
      SessionManager sessionManager) {
    return new CatalogRepositoryImpl(catalogService, sessionManager);
  }
}
