/*
 * Fills the Gson dependency of an existing AlaCarteRepositoryImpl by delegating to
 * NetworkRepository_MembersInjector. AlaCarteRepositoryImpl_Factory runs the same step after
 * construction, so this serves instances created without that factory.
 */
package pl.garrofen.feature.alacarte.selection.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class AlaCarteRepositoryImpl_MembersInjector implements MembersInjector<AlaCarteRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public AlaCarteRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AlaCarteRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new AlaCarteRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(AlaCarteRepositoryImpl instance) {
    // A fresh provider value is fetched for each injection; injecting twice reassigns Gson.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
