/*
 * Fills in the Gson of a UserDataRepositoryImpl that was constructed elsewhere. The actual field
 * write is delegated to NetworkRepository_MembersInjector, the same helper the factory uses.
 */
package pl.garrofen.feature.common.userprofile.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserDataRepositoryImpl_MembersInjector implements MembersInjector<UserDataRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public UserDataRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<UserDataRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new UserDataRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(UserDataRepositoryImpl instance) {
    // A Gson is fetched from the provider on each injection call and handed over to be written
    // into the instance.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
