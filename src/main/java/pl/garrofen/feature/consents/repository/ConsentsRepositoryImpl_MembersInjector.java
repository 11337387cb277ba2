/*
 * Hands a Gson from its provider to NetworkRepository_MembersInjector.injectGson for a
 * ConsentsRepositoryImpl that was constructed elsewhere. injectMembers reads the provider anew on
 * every call.
 */
package pl.garrofen.feature.consents.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class ConsentsRepositoryImpl_MembersInjector implements MembersInjector<ConsentsRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public ConsentsRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ConsentsRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new ConsentsRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ConsentsRepositoryImpl instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
