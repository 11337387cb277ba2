/*
 * Sets the OrderStore field of an OrderActivity through Dagger: injectMembers asks the stored
 * provider for a store on each call and passes it to the static injectOrderStore, which assigns
 * the field directly and can also be called on its own with a chosen store.
 */
package pl.garrofen.feature.order;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.feature.common.order.OrderStore;

public final class OrderActivity_MembersInjector implements MembersInjector<OrderActivity> {
  private final Provider<OrderStore> orderStoreProvider;

  public OrderActivity_MembersInjector(Provider<OrderStore> orderStoreProvider) {
    this.orderStoreProvider = orderStoreProvider;
  }

  public static MembersInjector<OrderActivity> create(Provider<OrderStore> orderStoreProvider) {
    return new OrderActivity_MembersInjector(orderStoreProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    injectOrderStore(instance, orderStoreProvider.get());
  }

  public static void injectOrderStore(OrderActivity instance, OrderStore orderStore) {
    instance.orderStore = orderStore;
  }
}
