/*
 * Fills the four injected fields of a SelectPickupPointFragment after the fragment already exists.
 * The injector stores one provider per dependency, and injectMembers asks each provider for a
 * value and writes it through a static setter. The static setters can also be called one by one
 * with ready values, which bypasses the providers. Because the fields are assigned rather than
 * passed to a constructor, they stay empty until injectMembers runs and must not be read before
 * then.
 */
package pl.garrofen.feature.selectpickuppoint.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;

public final class SelectPickupPointFragment_MembersInjector implements MembersInjector<SelectPickupPointFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  public SelectPickupPointFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<StyleProvider> styleProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.styleProvider = styleProvider;
    this.chooseDeliveryAddressStoreProvider = chooseDeliveryAddressStoreProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers see only
   * injectMembers.
   */
  public static MembersInjector<SelectPickupPointFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    return new SelectPickupPointFragment_MembersInjector(errorHandlerProvider, styleProvider, chooseDeliveryAddressStoreProvider, deliveryAddressFeatureProvider);
  }

  @Override
  public void injectMembers(SelectPickupPointFragment instance) {
    // The fields are set in a fixed order: error handler, style, store, feature. Each get runs
    // just before its own assignment, so a provider that throws leaves the later fields unset.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectChooseDeliveryAddressStore(instance, chooseDeliveryAddressStoreProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
  }

  public static void injectErrorHandler(SelectPickupPointFragment instance,
      ErrorHandler errorHandler) {
    // This is a direct field write, so the field must stay visible to this package; making it
    // private would stop this setter from compiling.
    instance.errorHandler = errorHandler;
  }

  public static void injectStyleProvider(SelectPickupPointFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectChooseDeliveryAddressStore(SelectPickupPointFragment instance,
      ChooseDeliveryAddressStore chooseDeliveryAddressStore) {
    instance.chooseDeliveryAddressStore = chooseDeliveryAddressStore;
  }

  public static void injectDeliveryAddressFeature(SelectPickupPointFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }
}
