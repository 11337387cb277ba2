/*
 * Performs field injection alone on a PostponeDeliveryRepositoryImpl built elsewhere. It delegates
 * to NetworkRepository_MembersInjector, so Gson is set exactly as the factory sets it.
 */
package pl.garrofen.feature.postponedeliveryfm.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class PostponeDeliveryRepositoryImpl_MembersInjector implements MembersInjector<PostponeDeliveryRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public PostponeDeliveryRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PostponeDeliveryRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new PostponeDeliveryRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PostponeDeliveryRepositoryImpl instance) {
    // The provider is queried on every call, so two injected instances share a Gson only if the
    // provider returns the same one.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
