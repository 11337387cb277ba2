/*
 * Wires MyDietFeature into the Dagger graph: get obtains the String-keyed MyDietFeature map, and
 * the module singleton FlavorModule.INSTANCE reduces it to one MyDietFeature, which must not be
 * null.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.mydiet.MyDietFeature;

public final class FlavorModule_ProvidesMyDietFeatureFactory implements Factory<MyDietFeature> {
  /**
   * The provider is held rather than resolved at construction, so the map and its dependencies are
   * not created until the first get.
   */
  private final Provider<Map<String, MyDietFeature>> optionsProvider;

  public FlavorModule_ProvidesMyDietFeatureFactory(
      Provider<Map<String, MyDietFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public MyDietFeature get() {
    return providesMyDietFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesMyDietFeatureFactory create(
      Provider<Map<String, MyDietFeature>> optionsProvider) {
    return new FlavorModule_ProvidesMyDietFeatureFactory(optionsProvider);
  }

  public static MyDietFeature providesMyDietFeature(Map<String, MyDietFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesMyDietFeature(options));
  }
}
