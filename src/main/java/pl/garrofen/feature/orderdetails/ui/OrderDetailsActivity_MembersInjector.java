/*
 * Assigns an OrderDetailsFeature to the activity's orderDetailsFeature field. injectMembers takes
 * a value from the provider on each call and delegates to the static injectOrderDetailsFeature,
 * which can also be called with a value already in hand. The direct assignment compiles only while
 * that field is not private and is visible within this package.
 */
package pl.garrofen.feature.orderdetails.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeature;

public final class OrderDetailsActivity_MembersInjector implements MembersInjector<OrderDetailsActivity> {
  private final Provider<OrderDetailsFeature> orderDetailsFeatureProvider;

  public OrderDetailsActivity_MembersInjector(
      Provider<OrderDetailsFeature> orderDetailsFeatureProvider) {
    this.orderDetailsFeatureProvider = orderDetailsFeatureProvider;
  }

  public static MembersInjector<OrderDetailsActivity> create(
      Provider<OrderDetailsFeature> orderDetailsFeatureProvider) {
    return new OrderDetailsActivity_MembersInjector(orderDetailsFeatureProvider);
  }

  @Override
  public void injectMembers(OrderDetailsActivity instance) {
    injectOrderDetailsFeature(instance, orderDetailsFeatureProvider.get());
  }

  public static void injectOrderDetailsFeature(OrderDetailsActivity instance,
      OrderDetailsFeature orderDetailsFeature) {
    instance.orderDetailsFeature = orderDetailsFeature;
  }
}
