/*
 * Sets the Gson field of an existing RemindersRepositoryImpl by delegating to NetworkRepository's
 * injector, matching the second step of RemindersRepositoryImpl_Factory.get. Each injectMembers
 * call fetches one Gson from the stored provider.
 */
package pl.garrofen.feature.reminders.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class RemindersRepositoryImpl_MembersInjector implements MembersInjector<RemindersRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public RemindersRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RemindersRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new RemindersRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(RemindersRepositoryImpl instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
