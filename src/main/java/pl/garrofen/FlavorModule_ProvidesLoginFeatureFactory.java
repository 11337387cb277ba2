/*
 * Dagger Factory for LoginFeature that turns a String-keyed map of LoginFeature options into the
 * single LoginFeature returned by FlavorModule.INSTANCE.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.login.LoginFeature;

public final class FlavorModule_ProvidesLoginFeatureFactory implements Factory<LoginFeature> {
  /**
   * The map is not requested until get runs, and it is requested anew on every call.
   */
  private final Provider<Map<String, LoginFeature>> optionsProvider;

  public FlavorModule_ProvidesLoginFeatureFactory(
      Provider<Map<String, LoginFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public LoginFeature get() {
    return providesLoginFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesLoginFeatureFactory create(
      Provider<Map<String, LoginFeature>> optionsProvider) {
    return new FlavorModule_ProvidesLoginFeatureFactory(optionsProvider);
  }

  /**
   * Static entry point for callers that already hold the map; it skips the provider but keeps the
   * non-null check.
   */
  public static LoginFeature providesLoginFeature(Map<String, LoginFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesLoginFeature(options));
  }
}
