/*
 * Fills the injectable fields of a SelectDeliveryAddressFragment that already exists.
 * injectMembers asks each of the three stored providers for a value and passes it to a static
 * helper that assigns the matching field directly. The order is fixed: style provider, then error
 * handler, then delivery-address feature. The helpers can also be called alone to set one field,
 * and nothing is read back from the fragment.
 */
package pl.garrofen.feature.selectdeliveryaddress.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;

public final class SelectDeliveryAddressFragment_MembersInjector implements MembersInjector<SelectDeliveryAddressFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  public SelectDeliveryAddressFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
  }

  public static MembersInjector<SelectDeliveryAddressFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    return new SelectDeliveryAddressFragment_MembersInjector(styleProvider, errorHandlerProvider, deliveryAddressFeatureProvider);
  }

  @Override
  public void injectMembers(SelectDeliveryAddressFragment instance) {
    // Each step calls get() on its provider. A fragment injected twice therefore receives whatever
    // the providers return the second time, replacing the earlier values.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
  }

  public static void injectStyleProvider(SelectDeliveryAddressFragment instance,
      StyleProvider styleProvider) {
    // The field is assigned directly, so it cannot be private in the fragment. Any value, null
    // included, is stored without a check.
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(SelectDeliveryAddressFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectDeliveryAddressFeature(SelectDeliveryAddressFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }
}
