/*
 * Fills the style provider, error handler and WebView helper fields of an already created
 * StripePaymentMethodsFragment. injectMembers pulls one value from each of its three providers and
 * passes it to the matching static setter, and each setter can also be called alone to set a
 * single field. Nothing here checks for null, so whatever a provider returns is stored as is.
 */
package pl.garrofen.feature.stripepaymentmethods.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.utils.WebViewHelperFeature;

public final class StripePaymentMethodsFragment_MembersInjector implements MembersInjector<StripePaymentMethodsFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  public StripePaymentMethodsFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
  }

  public static MembersInjector<StripePaymentMethodsFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    return new StripePaymentMethodsFragment_MembersInjector(styleProvider, errorHandlerProvider, webViewHelperFeatureProvider);
  }

  @Override
  public void injectMembers(StripePaymentMethodsFragment instance) {
    // Each provider is queried once per call, in this order, and a provider that throws leaves the
    // later fields unset.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
  }

  /**
   * Writes the fragment field directly from another class, so these fragment fields cannot be
   * private.
   */
  public static void injectStyleProvider(StripePaymentMethodsFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(StripePaymentMethodsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectWebViewHelperFeature(StripePaymentMethodsFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }
}
