/*
 * Builds ConsentsRepositoryImpl for Dagger in two steps. It first constructs the object from a
 * ConsentsService and a SessionManager, then passes a Gson to
 * NetworkRepository_MembersInjector.injectGson. The three providers are stored at construction,
 * and each get() call asks all of them again.
 */
package pl.garrofen.feature.consents.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.consents.network.service.ConsentsService;

public final class ConsentsRepositoryImpl_Factory implements Factory<ConsentsRepositoryImpl> {
  private final Provider<ConsentsService> consentsServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ConsentsRepositoryImpl_Factory(Provider<ConsentsService> consentsServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.consentsServiceProvider = consentsServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConsentsRepositoryImpl get() {
    // Arguments are evaluated left to right, so the service is requested before the session
    // manager. The Gson step runs only after the constructor returns, so the constructor never
    // sees that Gson.
    ConsentsRepositoryImpl instance = newInstance(consentsServiceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ConsentsRepositoryImpl_Factory create(
      Provider<ConsentsService> consentsServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new ConsentsRepositoryImpl_Factory(consentsServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Only calls the constructor. Callers that use it directly skip the injectGson step that get()
   * adds.
   */
  public static ConsentsRepositoryImpl newInstance(ConsentsService consentsService,
      SessionManager sessionManager) {
    return new ConsentsRepositoryImpl(consentsService, sessionManager);
  }
}
