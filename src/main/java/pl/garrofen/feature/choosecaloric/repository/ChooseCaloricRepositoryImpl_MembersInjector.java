/*
 * Fills in Gson on a ChooseCaloricRepositoryImpl that was constructed outside the factory, leaving
 * its constructor-supplied dependencies untouched.
 */
package pl.garrofen.feature.choosecaloric.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class ChooseCaloricRepositoryImpl_MembersInjector implements MembersInjector<ChooseCaloricRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public ChooseCaloricRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ChooseCaloricRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new ChooseCaloricRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ChooseCaloricRepositoryImpl instance) {
    // Uses the same NetworkRepository injection step as the factory's get, and requests Gson from
    // the provider on every call.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
