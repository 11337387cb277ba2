/*
 * Fills the three dependency fields of ChooseADeliveryAddressFragment from providers handed to the
 * constructor. injectMembers takes one value from each provider per call, in the order error
 * handler, style provider, address mapper, and passes each to a static method that assigns the
 * field directly. Those static methods can also be called on their own with values already at
 * hand. Nothing is cached here, so whether each get returns a new or a shared object depends on
 * the provider.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.chooseadeliveryaddress.ui.mapper.UiDeliveryAddressMapper;

public final class ChooseADeliveryAddressFragment_MembersInjector implements MembersInjector<ChooseADeliveryAddressFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<UiDeliveryAddressMapper> uiDeliveryAddressMapperProvider;

  public ChooseADeliveryAddressFragment_MembersInjector(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider,
      Provider<UiDeliveryAddressMapper> uiDeliveryAddressMapperProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.styleProvider = styleProvider;
    this.uiDeliveryAddressMapperProvider = uiDeliveryAddressMapperProvider;
  }

  public static MembersInjector<ChooseADeliveryAddressFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider,
      Provider<UiDeliveryAddressMapper> uiDeliveryAddressMapperProvider) {
    return new ChooseADeliveryAddressFragment_MembersInjector(errorHandlerProvider, styleProvider, uiDeliveryAddressMapperProvider);
  }

  /**
   * The fragment must already be constructed; its three fields stay at their default null until
   * this runs.
   */
  @Override
  public void injectMembers(ChooseADeliveryAddressFragment instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectUiDeliveryAddressMapper(instance, uiDeliveryAddressMapperProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressFragment.errorHandler")
  public static void injectErrorHandler(ChooseADeliveryAddressFragment instance,
      ErrorHandler errorHandler) {
    // Direct field assignment means the fragment field must be neither private nor final, and
    // visible from this package.
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressFragment.styleProvider")
  public static void injectStyleProvider(ChooseADeliveryAddressFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  @InjectedFieldSignature("pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressFragment.uiDeliveryAddressMapper")
  public static void injectUiDeliveryAddressMapper(ChooseADeliveryAddressFragment instance,
      UiDeliveryAddressMapper uiDeliveryAddressMapper) {
    instance.uiDeliveryAddressMapper = uiDeliveryAddressMapper;
  }
}
