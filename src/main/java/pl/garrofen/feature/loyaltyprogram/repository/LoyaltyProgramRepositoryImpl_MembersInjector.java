/*
 * Fills in the Gson member of an existing LoyaltyProgramRepositoryImpl by delegating to the
 * NetworkRepository injector. The factory in this package does the same step inline right after
 * construction.
 */
package pl.garrofen.feature.loyaltyprogram.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class LoyaltyProgramRepositoryImpl_MembersInjector implements MembersInjector<LoyaltyProgramRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public LoyaltyProgramRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoyaltyProgramRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new LoyaltyProgramRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(LoyaltyProgramRepositoryImpl instance) {
    // A new Gson value is taken from the provider on each injection, and any earlier value is
    // replaced.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
