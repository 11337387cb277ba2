/*
 * Builds SurveysListRepositoryImpl in two steps. It first constructs the repository with the
 * SurveysListService and SessionManager, then passes a Gson to
 * NetworkRepository_MembersInjector.injectGson for that same instance. The constructor only stores
 * the three providers, and they are queried when get() runs.
 */
package pl.garrofen.feature.surveys.list.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.surveys.list.network.service.SurveysListService;

public final class SurveysListRepositoryImpl_Factory implements Factory<SurveysListRepositoryImpl> {
  private final Provider<SurveysListService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SurveysListRepositoryImpl_Factory(Provider<SurveysListService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SurveysListRepositoryImpl get() {
    // The constructor is not handed a Gson, so the Gson step can only run after construction has
    // finished.
    SurveysListRepositoryImpl instance = newInstance(serviceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Creates a new factory on each call, and no provider is queried here.
   */
  public static SurveysListRepositoryImpl_Factory create(
      Provider<SurveysListService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new SurveysListRepositoryImpl_Factory(serviceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Skips the Gson step, so an instance made here lacks what get() adds through injectGson.
   */
  public static SurveysListRepositoryImpl newInstance(SurveysListService service,
      SessionManager sessionManager) {
    return new SurveysListRepositoryImpl(service, sessionManager);
  }
}
