/*
 * Resolves HomeFeature for dependency injection: get fetches a String-keyed map of HomeFeature
 * candidates and delegates the choice to FlavorModule.INSTANCE.providesHomeFeature.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.main.HomeFeature;

public final class FlavorModule_ProvidesHomeFeatureFactory implements Factory<HomeFeature> {
  private final Provider<Map<String, HomeFeature>> optionsProvider;

  public FlavorModule_ProvidesHomeFeatureFactory(
      Provider<Map<String, HomeFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public HomeFeature get() {
    return providesHomeFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesHomeFeatureFactory create(
      Provider<Map<String, HomeFeature>> optionsProvider) {
    return new FlavorModule_ProvidesHomeFeatureFactory(optionsProvider);
  }

  public static HomeFeature providesHomeFeature(Map<String, HomeFeature> options) {
    // A null return from the module method becomes a NullPointerException here, so callers of get
    // or of this static helper never receive null.
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesHomeFeature(options));
  }
}
