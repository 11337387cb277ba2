/*
 * Fills the Gson field of an already-constructed ChangeLoginRepositoryImpl. It delegates the
 * assignment to the network repository's injector, so the field is set the same way as in the
 * repository factory.
 */
package pl.garrofen.feature.changelogintoemail.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class ChangeLoginRepositoryImpl_MembersInjector implements MembersInjector<ChangeLoginRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public ChangeLoginRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ChangeLoginRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new ChangeLoginRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ChangeLoginRepositoryImpl instance) {
    // A value is requested from the provider on every call. Injecting twice may therefore assign
    // different Gson objects if the provider is unscoped.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
