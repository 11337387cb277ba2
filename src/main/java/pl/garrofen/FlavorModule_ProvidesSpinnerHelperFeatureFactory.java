/*
 * Resolves SpinnerHelperFeature, from the utils package, the same way as the screen features: a
 * String-keyed SpinnerHelperFeature map goes through FlavorModule.INSTANCE, and the non-null
 * result is returned.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.utils.SpinnerHelperFeature;

public final class FlavorModule_ProvidesSpinnerHelperFeatureFactory implements Factory<SpinnerHelperFeature> {
  private final Provider<Map<String, SpinnerHelperFeature>> optionsProvider;

  public FlavorModule_ProvidesSpinnerHelperFeatureFactory(
      Provider<Map<String, SpinnerHelperFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public SpinnerHelperFeature get() {
    // The provider is queried on each call, so nothing is cached; repeated gets repeat the module
    // call.
    return providesSpinnerHelperFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesSpinnerHelperFeatureFactory create(
      Provider<Map<String, SpinnerHelperFeature>> optionsProvider) {
    return new FlavorModule_ProvidesSpinnerHelperFeatureFactory(optionsProvider);
  }

  public static SpinnerHelperFeature providesSpinnerHelperFeature(
      Map<String, SpinnerHelperFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesSpinnerHelperFeature(options));
  }
}
