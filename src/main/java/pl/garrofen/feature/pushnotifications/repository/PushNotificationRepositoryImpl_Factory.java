/*
 * Builds a PushNotificationRepositoryImpl in two steps. It first constructs the repository with
 * its PushNotificationService, then sets a Gson instance through the NetworkRepository member
 * injector. get performs both steps for each instance it returns.
 */
package pl.garrofen.feature.pushnotifications.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.feature.pushnotifications.network.PushNotificationService;

public final class PushNotificationRepositoryImpl_Factory implements Factory<PushNotificationRepositoryImpl> {
  private final Provider<PushNotificationService> serviceProvider;

  private final Provider<Gson> gsonProvider;

  public PushNotificationRepositoryImpl_Factory(
      Provider<PushNotificationService> serviceProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PushNotificationRepositoryImpl get() {
    // The constructor takes only the service. Gson is not a constructor argument, so it has to be
    // injected afterward.
    PushNotificationRepositoryImpl instance = newInstance(serviceProvider.get());
    // Runs before the instance is returned, so callers of get never receive a repository whose
    // Gson has not been set.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static PushNotificationRepositoryImpl_Factory create(
      Provider<PushNotificationService> serviceProvider, Provider<Gson> gsonProvider) {
    return new PushNotificationRepositoryImpl_Factory(serviceProvider, gsonProvider);
  }

  /**
   * Unlike get, this skips Gson injection, so a caller using it must inject the members itself.
   */
  public static PushNotificationRepositoryImpl newInstance(PushNotificationService service) {
    return new PushNotificationRepositoryImpl(service);
  }
}
