/*
 * Fills the Gson member of an existing MenuRepositoryImpl for Dagger by taking a value from
 * gsonProvider on each injectMembers call and passing it to
 * NetworkRepository_MembersInjector.injectGson; it never constructs the repository itself.
 */
package pl.garrofen.feature.menu.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class MenuRepositoryImpl_MembersInjector implements MembersInjector<MenuRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public MenuRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MenuRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new MenuRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(MenuRepositoryImpl instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
