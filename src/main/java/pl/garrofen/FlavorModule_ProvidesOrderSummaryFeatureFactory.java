/*
 * Delivers OrderSummaryFeature to injection sites. get reads a String-keyed OrderSummaryFeature
 * map from its provider and hands it to FlavorModule.INSTANCE, whose return value is checked for
 * null before it is passed on.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.ordersummary.OrderSummaryFeature;

public final class FlavorModule_ProvidesOrderSummaryFeatureFactory implements Factory<OrderSummaryFeature> {
  private final Provider<Map<String, OrderSummaryFeature>> optionsProvider;

  public FlavorModule_ProvidesOrderSummaryFeatureFactory(
      Provider<Map<String, OrderSummaryFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public OrderSummaryFeature get() {
    // Because the map is fetched on each call, a provider that builds a fresh map each time also
    // means a fresh module call each time.
    return providesOrderSummaryFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesOrderSummaryFeatureFactory create(
      Provider<Map<String, OrderSummaryFeature>> optionsProvider) {
    return new FlavorModule_ProvidesOrderSummaryFeatureFactory(optionsProvider);
  }

  public static OrderSummaryFeature providesOrderSummaryFeature(
      Map<String, OrderSummaryFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesOrderSummaryFeature(options));
  }
}
