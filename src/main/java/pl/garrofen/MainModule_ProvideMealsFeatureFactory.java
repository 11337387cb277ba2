/*
 * Builds a MealsFeature from a StyleProvider rather than from a map of options: get resolves the
 * StyleProvider, passes it to MainModule.INSTANCE.provideMealsFeature and rejects a null result.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.menu.MealsFeature;

public final class MainModule_ProvideMealsFeatureFactory implements Factory<MealsFeature> {
  private final Provider<StyleProvider> styleProvider;

  public MainModule_ProvideMealsFeatureFactory(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  @Override
  public MealsFeature get() {
    // The StyleProvider is fetched again on every call, and the module method reruns each time.
    return provideMealsFeature(styleProvider.get());
  }

  public static MainModule_ProvideMealsFeatureFactory create(
      Provider<StyleProvider> styleProvider) {
    return new MainModule_ProvideMealsFeatureFactory(styleProvider);
  }

  public static MealsFeature provideMealsFeature(StyleProvider styleProvider) {
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideMealsFeature(styleProvider));
  }
}
