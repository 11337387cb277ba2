/*
 * Sets the Gson member on a CatalogRepositoryImpl that already exists, such as one built outside
 * CatalogRepositoryImpl_Factory. It performs the same injectGson step that the factory's get()
 * runs after construction.
 */
package pl.garrofen.feature.common.catalog.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class CatalogRepositoryImpl_MembersInjector implements MembersInjector<CatalogRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public CatalogRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<CatalogRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new CatalogRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(CatalogRepositoryImpl instance) {
    // The provider is queried on each call, so each injected instance gets whatever Gson the
    // binding supplies at that moment.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
