/*
 * Provides WebViewHelperFeature by passing a String-keyed WebViewHelperFeature map to
 * FlavorModule.INSTANCE and returning its non-null choice.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.utils.WebViewHelperFeature;

public final class FlavorModule_ProvidesWebViewHelperFeatureFactory implements Factory<WebViewHelperFeature> {
  private final Provider<Map<String, WebViewHelperFeature>> optionsProvider;

  public FlavorModule_ProvidesWebViewHelperFeatureFactory(
      Provider<Map<String, WebViewHelperFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public WebViewHelperFeature get() {
    // Each get re-reads the map and re-runs the module method; this factory keeps no result.
    return providesWebViewHelperFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesWebViewHelperFeatureFactory create(
      Provider<Map<String, WebViewHelperFeature>> optionsProvider) {
    return new FlavorModule_ProvidesWebViewHelperFeatureFactory(optionsProvider);
  }

  public static WebViewHelperFeature providesWebViewHelperFeature(
      Map<String, WebViewHelperFeature> options) {
    // Static form for callers that hold the map directly; a null from the module still fails with
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesWebViewHelperFeature(options));
  }
}
