/*
 * Supplies TabLayoutHelperFeature: get takes the String-keyed TabLayoutHelperFeature map from
 * optionsProvider and returns the single feature that FlavorModule.INSTANCE derives from it.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.utils.TabLayoutHelperFeature;

public final class FlavorModule_ProvidesTabLayoutHelperFeatureFactory implements Factory<TabLayoutHelperFeature> {
  /**
   * Stored unresolved so construction stays cheap and the map is built only on demand.
   */
  private final Provider<Map<String, TabLayoutHelperFeature>> optionsProvider;

  public FlavorModule_ProvidesTabLayoutHelperFeatureFactory(
      Provider<Map<String, TabLayoutHelperFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public TabLayoutHelperFeature get() {
    return providesTabLayoutHelperFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesTabLayoutHelperFeatureFactory create(
      Provider<Map<String, TabLayoutHelperFeature>> optionsProvider) {
    return new FlavorModule_ProvidesTabLayoutHelperFeatureFactory(optionsProvider);
  }

  public static TabLayoutHelperFeature providesTabLayoutHelperFeature(
      Map<String, TabLayoutHelperFeature> options) {
    // A null from the module becomes a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesTabLayoutHelperFeature(options));
  }
}
