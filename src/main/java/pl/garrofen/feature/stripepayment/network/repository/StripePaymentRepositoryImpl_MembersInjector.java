/*
 * Injects Gson into an already built StripePaymentRepositoryImpl by delegating to
 * NetworkRepository_MembersInjector. This is the same step the factory's get() performs right
 * after construction.
 */
package pl.garrofen.feature.stripepayment.network.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class StripePaymentRepositoryImpl_MembersInjector implements MembersInjector<StripePaymentRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public StripePaymentRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<StripePaymentRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new StripePaymentRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(StripePaymentRepositoryImpl instance) {
    // Only Gson is set here; the service and the session manager arrive through the constructor.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
