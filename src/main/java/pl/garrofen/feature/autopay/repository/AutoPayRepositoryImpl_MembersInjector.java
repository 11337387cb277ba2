/*
 * Sets the Gson member on an auto-pay repository that already exists. Each injectMembers call
 * reads a value from the provider and hands the write to the network repository member injector,
 * the same step the factory runs after construction.
 */
package pl.garrofen.feature.autopay.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class AutoPayRepositoryImpl_MembersInjector implements MembersInjector<AutoPayRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public AutoPayRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AutoPayRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new AutoPayRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(AutoPayRepositoryImpl instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
