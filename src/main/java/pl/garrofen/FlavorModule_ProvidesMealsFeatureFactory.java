/*
 * Resolves MealsFeature from a String-keyed map of alternatives by delegating to
 * FlavorModule.INSTANCE. MainModule_ProvideMealsFeatureFactory is a second MealsFeature source,
 * built from a StyleProvider instead of a map.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.menu.MealsFeature;

public final class FlavorModule_ProvidesMealsFeatureFactory implements Factory<MealsFeature> {
  private final Provider<Map<String, MealsFeature>> optionsProvider;

  public FlavorModule_ProvidesMealsFeatureFactory(
      Provider<Map<String, MealsFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public MealsFeature get() {
    // Each get fetches the options map and calls the module again, so two calls need not return
    // the same object.
    return providesMealsFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesMealsFeatureFactory create(
      Provider<Map<String, MealsFeature>> optionsProvider) {
    return new FlavorModule_ProvidesMealsFeatureFactory(optionsProvider);
  }

  public static MealsFeature providesMealsFeature(Map<String, MealsFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesMealsFeature(options));
  }
}
