/*
 * Supplies Gson to a ChooseADietRepositoryImpl that was constructed elsewhere and only needs its
 * members filled in.
 */
package pl.garrofen.feature.chooseadiet.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class ChooseADietRepositoryImpl_MembersInjector implements MembersInjector<ChooseADietRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public ChooseADietRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ChooseADietRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new ChooseADietRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ChooseADietRepositoryImpl instance) {
    // Delegates to the shared NetworkRepository injector, so this is the same step the factory's
    // get performs after construction; Gson is requested from the provider on each call.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
