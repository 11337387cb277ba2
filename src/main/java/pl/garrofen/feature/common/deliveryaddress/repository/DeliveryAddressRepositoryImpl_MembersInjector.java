/*
 * Sets the Gson member on an already constructed DeliveryAddressRepositoryImpl, repeating the
 * injectGson step that DeliveryAddressRepositoryImpl_Factory runs after construction.
 */
package pl.garrofen.feature.common.deliveryaddress.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class DeliveryAddressRepositoryImpl_MembersInjector implements MembersInjector<DeliveryAddressRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public DeliveryAddressRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DeliveryAddressRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new DeliveryAddressRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressRepositoryImpl instance) {
    // Delegates to NetworkRepository_MembersInjector, the same helper used for
    // CatalogRepositoryImpl, and queries the provider on every injection.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
