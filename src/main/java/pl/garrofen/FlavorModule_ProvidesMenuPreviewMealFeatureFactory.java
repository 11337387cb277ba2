/*
 * Produces the MenuPreviewMealFeature binding. A provider supplies a String-keyed map of
 * MenuPreviewMealFeature values, FlavorModule.INSTANCE turns that map into one feature, and a
 * non-null check guards the result.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.menupreview.MenuPreviewMealFeature;

public final class FlavorModule_ProvidesMenuPreviewMealFeatureFactory implements Factory<MenuPreviewMealFeature> {
  private final Provider<Map<String, MenuPreviewMealFeature>> optionsProvider;

  public FlavorModule_ProvidesMenuPreviewMealFeatureFactory(
      Provider<Map<String, MenuPreviewMealFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public MenuPreviewMealFeature get() {
    // The static helper below does the work; get adds only the provider lookup, which is repeated
    // on every call with no caching.
    return providesMenuPreviewMealFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesMenuPreviewMealFeatureFactory create(
      Provider<Map<String, MenuPreviewMealFeature>> optionsProvider) {
    return new FlavorModule_ProvidesMenuPreviewMealFeatureFactory(optionsProvider);
  }

  public static MenuPreviewMealFeature providesMenuPreviewMealFeature(
      Map<String, MenuPreviewMealFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesMenuPreviewMealFeature(options));
  }
}
