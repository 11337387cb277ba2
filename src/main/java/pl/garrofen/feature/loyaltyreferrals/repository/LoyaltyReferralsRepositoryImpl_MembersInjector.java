/*
 * Fills in the Gson member on an existing LoyaltyReferralsRepositoryImpl by delegating to
 * NetworkRepository_MembersInjector, the same step get() in the matching factory performs after
 * construction.
 */
package pl.garrofen.feature.loyaltyreferrals.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class LoyaltyReferralsRepositoryImpl_MembersInjector implements MembersInjector<LoyaltyReferralsRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public LoyaltyReferralsRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoyaltyReferralsRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new LoyaltyReferralsRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(LoyaltyReferralsRepositoryImpl instance) {
    // A fresh value is requested from the provider on each injectMembers call.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
