/*
 * Sets the Gson field on an existing ChangePasswordRepositoryImpl. It delegates to the network
 * repository's injector, which also serves the repository factory.
 */
package pl.garrofen.feature.changepassword.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class ChangePasswordRepositoryImpl_MembersInjector implements MembersInjector<ChangePasswordRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public ChangePasswordRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ChangePasswordRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new ChangePasswordRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ChangePasswordRepositoryImpl instance) {
    // Gson is fetched from the provider on each injection, so repeated calls may assign different
    // objects when the provider is unscoped.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
