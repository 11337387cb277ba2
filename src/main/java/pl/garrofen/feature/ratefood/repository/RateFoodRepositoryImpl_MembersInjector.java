/*
 * Sets the Gson member on an RateFoodRepositoryImpl that already exists. It delegates to
 * NetworkRepository_MembersInjector.injectGson, the same call the factory's get() makes after
 * construction. injectMembers asks the provider for a Gson on every call, so injecting the same
 * instance twice can replace its Gson.
 */
package pl.garrofen.feature.ratefood.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class RateFoodRepositoryImpl_MembersInjector implements MembersInjector<RateFoodRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public RateFoodRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RateFoodRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new RateFoodRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(RateFoodRepositoryImpl instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
