/*
 * Supplies MenuMealFeature through Dagger: get reads the String-keyed MenuMealFeature map from
 * optionsProvider and lets FlavorModule.INSTANCE decide which feature to return, rejecting a null
 * result.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.menu.MenuMealFeature;

public final class FlavorModule_ProvidesMenuMealFeatureFactory implements Factory<MenuMealFeature> {
  private final Provider<Map<String, MenuMealFeature>> optionsProvider;

  public FlavorModule_ProvidesMenuMealFeatureFactory(
      Provider<Map<String, MenuMealFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public MenuMealFeature get() {
    return providesMenuMealFeature(optionsProvider.get());
  }

  /**
   * Static creation method that can be used in place of the constructor; it does not call the
   * provider, so the map is built only when get runs.
   */
  public static FlavorModule_ProvidesMenuMealFeatureFactory create(
      Provider<Map<String, MenuMealFeature>> optionsProvider) {
    return new FlavorModule_ProvidesMenuMealFeatureFactory(optionsProvider);
  }

  public static MenuMealFeature providesMenuMealFeature(Map<String, MenuMealFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesMenuMealFeature(options));
  }
}
