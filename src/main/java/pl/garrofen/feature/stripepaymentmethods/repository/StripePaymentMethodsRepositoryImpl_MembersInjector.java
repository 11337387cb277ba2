/*
 * Performs member injection on an existing StripePaymentMethodsRepositoryImpl, supplying only Gson
 * through the shared NetworkRepository_MembersInjector, which is the same step the repository
 * factory runs after construction.
 */
package pl.garrofen.feature.stripepaymentmethods.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class StripePaymentMethodsRepositoryImpl_MembersInjector implements MembersInjector<StripePaymentMethodsRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public StripePaymentMethodsRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<StripePaymentMethodsRepositoryImpl> create(
      Provider<Gson> gsonProvider) {
    return new StripePaymentMethodsRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(StripePaymentMethodsRepositoryImpl instance) {
    // Pulls Gson from the provider on every call, so each injected instance gets whatever that
    // provider returns at that moment.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
