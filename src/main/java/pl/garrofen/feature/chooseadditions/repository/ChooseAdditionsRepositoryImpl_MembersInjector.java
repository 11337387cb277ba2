/*
 * Sets the Gson field on an already constructed ChooseAdditionsRepositoryImpl. It delegates to
 * NetworkRepository_MembersInjector.injectGson, using a value drawn from the provider on each
 * injectMembers call.
 */
package pl.garrofen.feature.chooseadditions.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseAdditionsRepositoryImpl_MembersInjector implements MembersInjector<ChooseAdditionsRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public ChooseAdditionsRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ChooseAdditionsRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new ChooseAdditionsRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ChooseAdditionsRepositoryImpl instance) {
    // Mutates the given instance in place, and calling it again replaces the Gson with a fresh
    // provider value.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
