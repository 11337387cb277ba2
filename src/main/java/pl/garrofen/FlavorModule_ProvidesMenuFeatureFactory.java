/*
 * Bridges a provider of String-keyed MenuFeature options to the single MenuFeature chosen by
 * FlavorModule.INSTANCE.providesMenuFeature.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.menu.MenuFeature;

public final class FlavorModule_ProvidesMenuFeatureFactory implements Factory<MenuFeature> {
  private final Provider<Map<String, MenuFeature>> optionsProvider;

  /**
   * The constructor only stores the provider; no map is fetched until get is called.
   */
  public FlavorModule_ProvidesMenuFeatureFactory(Provider<Map<String, MenuFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public MenuFeature get() {
    return providesMenuFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesMenuFeatureFactory create(
      Provider<Map<String, MenuFeature>> optionsProvider) {
    return new FlavorModule_ProvidesMenuFeatureFactory(optionsProvider);
  }

  public static MenuFeature providesMenuFeature(Map<String, MenuFeature> options) {
    // The module's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesMenuFeature(options));
  }
}
