/*
 * Fills in the Gson member of an already constructed LoyaltyRewardDetailsRepositoryImpl. It
 * delegates to the NetworkRepository members injector, so this path uses the same setter as the
 * factory's get.
 */
package pl.garrofen.feature.loyaltyrewarddetails.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class LoyaltyRewardDetailsRepositoryImpl_MembersInjector implements MembersInjector<LoyaltyRewardDetailsRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public LoyaltyRewardDetailsRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoyaltyRewardDetailsRepositoryImpl> create(
      Provider<Gson> gsonProvider) {
    return new LoyaltyRewardDetailsRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(LoyaltyRewardDetailsRepositoryImpl instance) {
    // A Gson is requested from the provider on every injectMembers call, so repeated injection can
    // replace the field.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
