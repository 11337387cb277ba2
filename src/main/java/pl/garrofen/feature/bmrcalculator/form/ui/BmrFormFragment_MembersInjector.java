/*
 * Fills the injectable fields of a BmrFormFragment after the fragment already exists, instead of
 * through a constructor. The three Providers are stored at construction. injectMembers asks each
 * Provider for a value and writes it through a static setter, in a fixed order: style provider,
 * error handler, then web view helper. Each static setter can also be called on its own to set a
 * single field.
 */
package pl.garrofen.feature.bmrcalculator.form.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.utils.WebViewHelperFeature;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BmrFormFragment_MembersInjector implements MembersInjector<BmrFormFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  public BmrFormFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
  }

  public static MembersInjector<BmrFormFragment> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    return new BmrFormFragment_MembersInjector(styleProvider, errorHandlerProvider, webViewHelperFeatureProvider);
  }

  @Override
  public void injectMembers(BmrFormFragment instance) {
    // Each Provider is asked once per injectMembers call; whether it returns a shared or a fresh
    // object depends on how that binding is scoped, not on this class.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
  }

  public static void injectStyleProvider(BmrFormFragment instance, StyleProvider styleProvider) {
    // Writes the field directly from another class, so the fragment's field must not be private.
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(BmrFormFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectWebViewHelperFeature(BmrFormFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }
}
