/*
 * Sets Gson on an existing MenuPreviewRepository by delegating to NetworkRepository's static
 * injectGson, so one shared routine writes the inherited field. The Provider is queried on every
 * injectMembers call.
 */
package pl.garrofen.data.api;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class MenuPreviewRepository_MembersInjector implements MembersInjector<MenuPreviewRepository> {
  private final Provider<Gson> gsonProvider;

  public MenuPreviewRepository_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MenuPreviewRepository> create(Provider<Gson> gsonProvider) {
    return new MenuPreviewRepository_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(MenuPreviewRepository instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
