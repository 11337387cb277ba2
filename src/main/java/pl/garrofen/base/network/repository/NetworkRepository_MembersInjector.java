/*
 * Fills a NetworkRepository's gson field after the object already exists. injectMembers pulls a
 * Gson from the held Provider and hands it to the static injectGson, which the
 * MenuPreviewRepository factory and injector also call directly.
 */
package pl.garrofen.base.network.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NetworkRepository_MembersInjector implements MembersInjector<NetworkRepository> {
  private final Provider<Gson> gsonProvider;

  public NetworkRepository_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NetworkRepository> create(Provider<Gson> gsonProvider) {
    return new NetworkRepository_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(NetworkRepository instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(NetworkRepository instance, Gson gson) {
    instance.gson = gson;
  }
}
