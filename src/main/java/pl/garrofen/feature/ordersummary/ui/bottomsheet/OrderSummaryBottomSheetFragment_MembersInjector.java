/*
 * Injects three fields into an OrderSummaryBottomSheetFragment. injectMembers asks each stored
 * provider for a value and hands it to the matching static inject method, which assigns the field
 * directly. The static methods can also be called on their own to set one field with an object the
 * caller already has.
 */
package pl.garrofen.feature.ordersummary.ui.bottomsheet;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.ordersummary.OrderSummaryFeature;
import pl.garrofen.utils.WebViewHelperFeature;

public final class OrderSummaryBottomSheetFragment_MembersInjector implements MembersInjector<OrderSummaryBottomSheetFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<OrderSummaryFeature> orderSummaryFeatureProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  /**
   * Stores the providers without resolving them, so values are fetched again on every
   * injectMembers call.
   */
  public OrderSummaryBottomSheetFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    this.styleProvider = styleProvider;
    this.orderSummaryFeatureProvider = orderSummaryFeatureProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
  }

  public static MembersInjector<OrderSummaryBottomSheetFragment> create(
      Provider<StyleProvider> styleProvider,
      Provider<OrderSummaryFeature> orderSummaryFeatureProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    return new OrderSummaryBottomSheetFragment_MembersInjector(styleProvider, orderSummaryFeatureProvider, webViewHelperFeatureProvider);
  }

  @Override
  public void injectMembers(OrderSummaryBottomSheetFragment instance) {
    // Sets the fields one by one in this order; if a later provider throws, the fields set before
    // it keep their new values.
    injectStyleProvider(instance, styleProvider.get());
    injectOrderSummaryFeature(instance, orderSummaryFeatureProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
  }

  public static void injectStyleProvider(OrderSummaryBottomSheetFragment instance,
      StyleProvider styleProvider) {
    // Because another class assigns the fragment's field directly, that field must not be private.
    // No null check is made, so a null value is stored as is.
    instance.styleProvider = styleProvider;
  }

  public static void injectOrderSummaryFeature(OrderSummaryBottomSheetFragment instance,
      OrderSummaryFeature orderSummaryFeature) {
    instance.orderSummaryFeature = orderSummaryFeature;
  }

  public static void injectWebViewHelperFeature(OrderSummaryBottomSheetFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }
}
