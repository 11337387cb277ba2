/*
 * Applies the same Gson injection that the factory performs after construction, to a
 * NewsRepositoryImpl that already exists. A Gson value is fetched from the provider on each
 * injectMembers call.
 */
package pl.garrofen.feature.news.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class NewsRepositoryImpl_MembersInjector implements MembersInjector<NewsRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public NewsRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NewsRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new NewsRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(NewsRepositoryImpl instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
