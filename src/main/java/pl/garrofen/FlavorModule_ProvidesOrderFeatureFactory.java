/*
 * Maps a provider of String-keyed OrderFeature options onto one OrderFeature through
 * FlavorModule.INSTANCE, with a null check on the module's answer.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.order.OrderFeature;

public final class FlavorModule_ProvidesOrderFeatureFactory implements Factory<OrderFeature> {
  private final Provider<Map<String, OrderFeature>> optionsProvider;

  public FlavorModule_ProvidesOrderFeatureFactory(
      Provider<Map<String, OrderFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  /**
   * No memoization: every get asks optionsProvider for the map and runs the module method again.
   */
  @Override
  public OrderFeature get() {
    return providesOrderFeature(optionsProvider.get());
  }

  /**
   * Wraps the constructor; creating the factory triggers no lookups.
   */
  public static FlavorModule_ProvidesOrderFeatureFactory create(
      Provider<Map<String, OrderFeature>> optionsProvider) {
    return new FlavorModule_ProvidesOrderFeatureFactory(optionsProvider);
  }

  public static OrderFeature providesOrderFeature(Map<String, OrderFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesOrderFeature(options));
  }
}
