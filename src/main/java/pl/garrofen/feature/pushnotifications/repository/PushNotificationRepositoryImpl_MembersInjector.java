/*
 * Injects Gson into a PushNotificationRepositoryImpl that already exists, for instances that were
 * constructed without going through the factory.
 */
package pl.garrofen.feature.pushnotifications.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class PushNotificationRepositoryImpl_MembersInjector implements MembersInjector<PushNotificationRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public PushNotificationRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PushNotificationRepositoryImpl> create(
      Provider<Gson> gsonProvider) {
    return new PushNotificationRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PushNotificationRepositoryImpl instance) {
    // Delegates to the NetworkRepository injector, so the Gson member is set exactly as the
    // factory's get sets it. The supplier is read again on each call.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
