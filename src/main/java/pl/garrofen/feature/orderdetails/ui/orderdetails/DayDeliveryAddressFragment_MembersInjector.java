/*
 * Sets the two injected fields of a DayDeliveryAddressFragment from Dagger providers. create or
 * the constructor keeps the providers, and injectMembers takes one value from each and hands it to
 * the matching static setter.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;
import pl.garrofen.utils.StringUtils;

public final class DayDeliveryAddressFragment_MembersInjector implements MembersInjector<DayDeliveryAddressFragment> {
  private final Provider<StringUtils> stringUtilsProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  public DayDeliveryAddressFragment_MembersInjector(Provider<StringUtils> stringUtilsProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    this.stringUtilsProvider = stringUtilsProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
  }

  public static MembersInjector<DayDeliveryAddressFragment> create(
      Provider<StringUtils> stringUtilsProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    return new DayDeliveryAddressFragment_MembersInjector(stringUtilsProvider, deliveryAddressFeatureProvider);
  }

  @Override
  public void injectMembers(DayDeliveryAddressFragment instance) {
    // get() is called on each provider every time a fragment is injected, in this order:
    // StringUtils first, then DeliveryAddressFeature.
    injectStringUtils(instance, stringUtilsProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
  }

  /**
   * This is static so a caller can set the field with a value it already holds, without building
   * this injector. Because it writes the field directly, the fragment's field must be visible from
   * this package, not private.
   */
  public static void injectStringUtils(DayDeliveryAddressFragment instance,
      StringUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }

  public static void injectDeliveryAddressFeature(DayDeliveryAddressFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }
}
