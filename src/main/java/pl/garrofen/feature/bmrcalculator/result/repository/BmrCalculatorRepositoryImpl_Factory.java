/*
 * Builds BmrCalculatorRepositoryImpl in two steps. First the calculator service and session
 * manager are passed to the constructor. Then a Gson instance is set through the NetworkRepository
 * injector rather than through a constructor argument. get performs both steps in that order,
 * while the static newInstance performs only the first.
 */
package pl.garrofen.feature.bmrcalculator.result.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.bmrcalculator.result.network.service.BmrCalculatorService;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BmrCalculatorRepositoryImpl_Factory implements Factory<BmrCalculatorRepositoryImpl> {
  private final Provider<BmrCalculatorService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public BmrCalculatorRepositoryImpl_Factory(Provider<BmrCalculatorService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BmrCalculatorRepositoryImpl get() {
    // Each get pulls fresh values from the service and session Providers and builds a new
    // repository.
    BmrCalculatorRepositoryImpl instance = newInstance(serviceProvider.get(), sessionManagerProvider.get());
    // Gson can only be set after the object exists, and newInstance does not set it, so skipping
    // this line leaves that field as the constructor left it.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static BmrCalculatorRepositoryImpl_Factory create(
      Provider<BmrCalculatorService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new BmrCalculatorRepositoryImpl_Factory(serviceProvider, sessionManagerProvider, gsonProvider);
  }

  // Path for callers that already hold the service and session manager; it does not inject Gson.
  public static BmrCalculatorRepositoryImpl newInstance(BmrCalculatorService service,
      SessionManager sessionManager) {
    return new BmrCalculatorRepositoryImpl(service, sessionManager);
  }
}
