/*
 * Sets the Gson dependency on an already built NewsDetailsRepositoryImpl. Each injectMembers call
 * reads a Gson from the held provider and hands the assignment to
 * NetworkRepository_MembersInjector.injectGson, the same step the repository factory runs after
 * construction.
 */
package pl.garrofen.feature.newsdetails.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class NewsDetailsRepositoryImpl_MembersInjector implements MembersInjector<NewsDetailsRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public NewsDetailsRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NewsDetailsRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new NewsDetailsRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(NewsDetailsRepositoryImpl instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
