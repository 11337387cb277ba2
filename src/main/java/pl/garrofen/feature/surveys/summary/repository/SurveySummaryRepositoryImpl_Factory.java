/*
 * Builds SurveySummaryRepositoryImpl in two steps. The constructor takes the service and session
 * manager, and then a Gson is set through NetworkRepository_MembersInjector. The three providers
 * are stored at construction and asked again on each get(), so whether dependencies are shared
 * depends on how those providers scope them.
 */
package pl.garrofen.feature.surveys.summary.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.surveys.summary.network.service.SurveySummaryService;

public final class SurveySummaryRepositoryImpl_Factory implements Factory<SurveySummaryRepositoryImpl> {
  private final Provider<SurveySummaryService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SurveySummaryRepositoryImpl_Factory(Provider<SurveySummaryService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SurveySummaryRepositoryImpl get() {
    // newInstance alone returns an object whose Gson has not been set by this factory, so any
    // caller that uses newInstance directly must inject the Gson itself.
    SurveySummaryRepositoryImpl instance = newInstance(serviceProvider.get(), sessionManagerProvider.get());
    // The Gson is set only after the constructor has returned, so the constructor cannot rely on
    // the value this call provides.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static SurveySummaryRepositoryImpl_Factory create(
      Provider<SurveySummaryService> serviceProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    return new SurveySummaryRepositoryImpl_Factory(serviceProvider, sessionManagerProvider, gsonProvider);
  }

  public static SurveySummaryRepositoryImpl newInstance(SurveySummaryService service,
      SessionManager sessionManager) {
    return new SurveySummaryRepositoryImpl(service, sessionManager);
  }
}
