/*
 * Fills a DeliveryAddressListFragment's injected fields after the fragment object exists.
 * injectMembers() asks each of the three providers for a value, then assigns styleProvider,
 * errorHandler and deliveryAddressFeature, in that order, through the static inject methods. Those
 * methods write the fragment's fields directly, so the fields must stay visible from this package.
 */
package pl.garrofen.feature.deliveryaddress.ui.list;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;

public final class DeliveryAddressListFragment_MembersInjector implements MembersInjector<DeliveryAddressListFragment> {
  /**
   * Providers are held instead of values, so each injectMembers() call gets whatever instance the
   * component supplies at that moment, shared or new.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  public DeliveryAddressListFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
  }

  public static MembersInjector<DeliveryAddressListFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    return new DeliveryAddressListFragment_MembersInjector(styleProvider, errorHandlerProvider, deliveryAddressFeatureProvider);
  }

  /**
   * Must run before the fragment reads any of the three fields; until then they are unset. Each
   * call overwrites all three.
   */
  @Override
  public void injectMembers(DeliveryAddressListFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
  }

  /**
   * The static setters let other injection code set one field on its own, without a
   * MembersInjector instance.
   */
  public static void injectStyleProvider(DeliveryAddressListFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(DeliveryAddressListFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectDeliveryAddressFeature(DeliveryAddressListFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }
}
