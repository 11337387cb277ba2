/*
 * Builds SurveyRepositoryImpl objects for Dagger. The service and session manager go in through
 * the constructor, and Gson is set afterwards by the NetworkRepository member injector. Each get
 * call asks every provider again, so whether instances are shared depends on how those providers
 * are scoped.
 */
package pl.garrofen.feature.surveys.questions.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.surveys.questions.network.service.SurveyService;

public final class SurveyRepositoryImpl_Factory implements Factory<SurveyRepositoryImpl> {
  private final Provider<SurveyService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SurveyRepositoryImpl_Factory(Provider<SurveyService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SurveyRepositoryImpl get() {
    // The instance is constructed first because the Gson field can only be written on an existing
    // object. The service and session providers are therefore asked before gsonProvider.
    SurveyRepositoryImpl instance = newInstance(serviceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static SurveyRepositoryImpl_Factory create(Provider<SurveyService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new SurveyRepositoryImpl_Factory(serviceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Takes only the constructor dependencies. A caller using this directly must inject Gson itself,
   * as get does, or the instance from this path has no Gson set.
   */
  public static SurveyRepositoryImpl newInstance(SurveyService service,
      SessionManager sessionManager) {
    return new SurveyRepositoryImpl(service, sessionManager);
  }
}
