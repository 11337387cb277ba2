/*
 * Sets Gson on an already built ContactRepositoryImpl by delegating to the NetworkRepository
 * injector, the same field write that ContactRepositoryImpl_Factory uses.
 */
package pl.garrofen.feature.contact.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class ContactRepositoryImpl_MembersInjector implements MembersInjector<ContactRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public ContactRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ContactRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new ContactRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ContactRepositoryImpl instance) {
    // Fetches Gson from the provider on every call, so whether repeated injection reuses one
    // instance depends on that provider.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
