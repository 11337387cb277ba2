/*
 * Creates AlaCarteRepositoryImpl in two steps. First the constructor takes the service and the
 * session manager; then the Gson value is set through NetworkRepository_MembersInjector. get
 * performs both steps, so its results are fully set up. newInstance alone returns an object whose
 * Gson has not yet been assigned.
 */
package pl.garrofen.feature.alacarte.selection.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.alacarte.selection.network.service.AlaCarteService;

public final class AlaCarteRepositoryImpl_Factory implements Factory<AlaCarteRepositoryImpl> {
  private final Provider<AlaCarteService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public AlaCarteRepositoryImpl_Factory(Provider<AlaCarteService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlaCarteRepositoryImpl get() {
    // Only the service and session manager go through the constructor; Gson is not a constructor
    // parameter.
    AlaCarteRepositoryImpl instance = newInstance(serviceProvider.get(), sessionManagerProvider.get());
    // This must come after construction because it needs the instance. Code running inside the
    // constructor therefore cannot rely on Gson yet.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static AlaCarteRepositoryImpl_Factory create(Provider<AlaCarteService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new AlaCarteRepositoryImpl_Factory(serviceProvider, sessionManagerProvider, gsonProvider);
  }

  public static AlaCarteRepositoryImpl newInstance(AlaCarteService service,
      SessionManager sessionManager) {
    return new AlaCarteRepositoryImpl(service, sessionManager);
  }
}
