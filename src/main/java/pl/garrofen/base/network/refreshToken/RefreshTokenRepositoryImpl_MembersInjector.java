/*
 * Applies member injection to an existing RefreshTokenRepositoryImpl by fetching Gson from
 * gsonProvider and delegating to NetworkRepository_MembersInjector.injectGson. It does not
 * construct the repository; it only sets Gson on an instance that already exists.
 */
package pl.garrofen.base.network.refreshToken;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class RefreshTokenRepositoryImpl_MembersInjector implements MembersInjector<RefreshTokenRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public RefreshTokenRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RefreshTokenRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new RefreshTokenRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(RefreshTokenRepositoryImpl instance) {
    // Gson is fetched on each injectMembers call.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
