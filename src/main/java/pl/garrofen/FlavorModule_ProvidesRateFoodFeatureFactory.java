/*
 * Produces RateFoodFeature by passing a String-keyed map of RateFoodFeature choices to
 * FlavorModule.INSTANCE.providesRateFoodFeature.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.ratefood.RateFoodFeature;

public final class FlavorModule_ProvidesRateFoodFeatureFactory implements Factory<RateFoodFeature> {
  /**
   * Source of the options map; it is consulted once per get and never at construction.
   */
  private final Provider<Map<String, RateFoodFeature>> optionsProvider;

  public FlavorModule_ProvidesRateFoodFeatureFactory(
      Provider<Map<String, RateFoodFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public RateFoodFeature get() {
    return providesRateFoodFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesRateFoodFeatureFactory create(
      Provider<Map<String, RateFoodFeature>> optionsProvider) {
    return new FlavorModule_ProvidesRateFoodFeatureFactory(optionsProvider);
  }

  public static RateFoodFeature providesRateFoodFeature(Map<String, RateFoodFeature> options) {
    // checkNotNullFromProvides makes a null module result fail fast with a NullPointerException
    // instead of reaching the feature's consumers.
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesRateFoodFeature(options));
  }
}
