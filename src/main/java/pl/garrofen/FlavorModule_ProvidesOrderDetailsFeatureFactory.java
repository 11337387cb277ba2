/*
 * Supplies OrderDetailsFeature: get pulls a String-keyed map of OrderDetailsFeature entries and
 * returns whatever FlavorModule.INSTANCE.providesOrderDetailsFeature selects from it.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeature;

public final class FlavorModule_ProvidesOrderDetailsFeatureFactory implements Factory<OrderDetailsFeature> {
  private final Provider<Map<String, OrderDetailsFeature>> optionsProvider;

  public FlavorModule_ProvidesOrderDetailsFeatureFactory(
      Provider<Map<String, OrderDetailsFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public OrderDetailsFeature get() {
    return providesOrderDetailsFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesOrderDetailsFeatureFactory create(
      Provider<Map<String, OrderDetailsFeature>> optionsProvider) {
    return new FlavorModule_ProvidesOrderDetailsFeatureFactory(optionsProvider);
  }

  /**
   * Usable without a factory instance when the map is already at hand; the result is still
   * checked, so a null from the module raises a NullPointerException.
   */
  public static OrderDetailsFeature providesOrderDetailsFeature(
      Map<String, OrderDetailsFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesOrderDetailsFeature(options));
  }
}
