/*
 * Builds PostponeDeliveryRepositoryImpl objects for the Dagger graph in two steps: the constructor
 * receives the service and the session manager, then the shared NetworkRepository_MembersInjector
 * sets the Gson field. All three dependencies are held as Providers and resolved only inside
 * get(), so each get() call asks every provider again and this class caches nothing.
 */
package pl.garrofen.feature.postponedeliveryfm.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.postponedeliveryfm.network.service.PostponeDeliveryService;

public final class PostponeDeliveryRepositoryImpl_Factory implements Factory<PostponeDeliveryRepositoryImpl> {
  private final Provider<PostponeDeliveryService> postponeDeliveryServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public PostponeDeliveryRepositoryImpl_Factory(
      Provider<PostponeDeliveryService> postponeDeliveryServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.postponeDeliveryServiceProvider = postponeDeliveryServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PostponeDeliveryRepositoryImpl get() {
    // Construction has to finish before field injection because injectGson needs a live instance;
    // an object made through newInstance alone has not had injectGson applied.
    PostponeDeliveryRepositoryImpl instance = newInstance(postponeDeliveryServiceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static PostponeDeliveryRepositoryImpl_Factory create(
      Provider<PostponeDeliveryService> postponeDeliveryServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    // Only wraps the providers; no dependency is fetched until get() runs.
    return new PostponeDeliveryRepositoryImpl_Factory(postponeDeliveryServiceProvider, sessionManagerProvider, gsonProvider);
  }

  public static PostponeDeliveryRepositoryImpl newInstance(
      PostponeDeliveryService postponeDeliveryService, SessionManager sessionManager) {
    return new PostponeDeliveryRepositoryImpl(postponeDeliveryService, sessionManager);
  }
}
