/*
 * Injects Gson into an OrderSummaryRepositoryImpl that already exists. It makes the same
 * NetworkRepository_MembersInjector.injectGson call that OrderSummaryRepositoryImpl_Factory makes
 * after construction.
 */
package pl.garrofen.feature.ordersummary.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class OrderSummaryRepositoryImpl_MembersInjector implements MembersInjector<OrderSummaryRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public OrderSummaryRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OrderSummaryRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new OrderSummaryRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(OrderSummaryRepositoryImpl instance) {
    // Asks the provider on every injection, so whether repositories share one Gson depends on how
    // that provider is scoped.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
