/*
 * Fills four fields of an already created StripePaymentFragment from Dagger providers: style
 * provider, error handler, web view helper and order summary feature. injectMembers reads each
 * provider once per call and assigns the fields in a fixed order through the static inject
 * methods. Other code can also call those methods with ready values to set a single field.
 */
package pl.garrofen.feature.stripepayment.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.ordersummary.OrderSummaryFeature;
import pl.garrofen.utils.WebViewHelperFeature;

public final class StripePaymentFragment_MembersInjector implements MembersInjector<StripePaymentFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<OrderSummaryFeature> orderSummaryFeatureProvider;

  /**
   * Only stores the four providers; nothing is fetched at construction.
   */
  public StripePaymentFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.orderSummaryFeatureProvider = orderSummaryFeatureProvider;
  }

  public static MembersInjector<StripePaymentFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider) {
    return new StripePaymentFragment_MembersInjector(styleProvider, errorHandlerProvider, webViewHelperFeatureProvider, orderSummaryFeatureProvider);
  }

  @Override
  public void injectMembers(StripePaymentFragment instance) {
    // The order is style, error handler, web view helper, then order summary. If a provider
    // throws, the fields before it stay set and the later ones are left untouched.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectOrderSummaryFeature(instance, orderSummaryFeatureProvider.get());
  }

  /**
   * These are plain field writes with no null check, so passing null sets that field to null.
   */
  public static void injectStyleProvider(StripePaymentFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(StripePaymentFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectWebViewHelperFeature(StripePaymentFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  public static void injectOrderSummaryFeature(StripePaymentFragment instance,
      OrderSummaryFeature orderSummaryFeature) {
    instance.orderSummaryFeature = orderSummaryFeature;
  }
}
