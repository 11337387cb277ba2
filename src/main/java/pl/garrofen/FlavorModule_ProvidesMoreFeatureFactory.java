/*
 * Yields MoreFeature by passing a String-keyed map of MoreFeature options, fetched from
 * optionsProvider, to FlavorModule.INSTANCE.providesMoreFeature.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.more.ui.MoreFeature;

public final class FlavorModule_ProvidesMoreFeatureFactory implements Factory<MoreFeature> {
  private final Provider<Map<String, MoreFeature>> optionsProvider;

  public FlavorModule_ProvidesMoreFeatureFactory(Provider<Map<String, MoreFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public MoreFeature get() {
    // Each call re-fetches the map and re-invokes the module; no instance is held here.
    return providesMoreFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesMoreFeatureFactory create(
      Provider<Map<String, MoreFeature>> optionsProvider) {
    return new FlavorModule_ProvidesMoreFeatureFactory(optionsProvider);
  }

  public static MoreFeature providesMoreFeature(Map<String, MoreFeature> options) {
    // A null from the module method ends in a NullPointerException rather than a null MoreFeature.
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesMoreFeature(options));
  }
}
