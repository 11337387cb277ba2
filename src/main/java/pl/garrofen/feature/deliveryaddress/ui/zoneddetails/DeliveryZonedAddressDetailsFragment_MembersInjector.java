/*
 * Fills the six dependency fields of a DeliveryZonedAddressDetailsFragment from Dagger providers.
 * The constructor, or the create factory, stores one Provider per dependency. injectMembers then
 * calls get on each in a fixed order and hands the result to a matching static setter that writes
 * the field directly. The static setters can also be called alone to assign a single field; each
 * names its target field in an InjectedFieldSignature. The fields are written by plain assignment,
 * so they must be accessible from this package.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.WebViewHelperFeature;

public final class DeliveryZonedAddressDetailsFragment_MembersInjector implements MembersInjector<DeliveryZonedAddressDetailsFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call fetches from the provider
   * again. Whether that yields a fresh or a shared object depends on how the provider is bound.
   */
  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<DeliveryTypeFeature> deliveryTypeFeatureProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public DeliveryZonedAddressDetailsFragment_MembersInjector(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<DeliveryTypeFeature> deliveryTypeFeatureProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.deliveryTypeFeatureProvider = deliveryTypeFeatureProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static entry point equal to the constructor. All six providers are passed by position, so the
   * order here must match the constructor's parameters.
   */
  public static MembersInjector<DeliveryZonedAddressDetailsFragment> create(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<DeliveryTypeFeature> deliveryTypeFeatureProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new DeliveryZonedAddressDetailsFragment_MembersInjector(webViewHelperFeatureProvider, deliveryTypeFeatureProvider, deliveryAddressFeatureProvider, styleProvider, errorHandlerProvider, appPreferencesProvider);
  }

  /**
   * Resolves each dependency at call time. If one provider throws, the fields set before it stay
   * set and the ones after it are left untouched.
   */
  @Override
  public void injectMembers(DeliveryZonedAddressDetailsFragment instance) {
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectDeliveryTypeFeature(instance, deliveryTypeFeatureProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null argument leaves the field null.
   */
  @InjectedFieldSignature("pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment.webViewHelperFeature")
  public static void injectWebViewHelperFeature(DeliveryZonedAddressDetailsFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  @InjectedFieldSignature("pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment.deliveryTypeFeature")
  public static void injectDeliveryTypeFeature(DeliveryZonedAddressDetailsFragment instance,
      DeliveryTypeFeature deliveryTypeFeature) {
    instance.deliveryTypeFeature = deliveryTypeFeature;
  }

  @InjectedFieldSignature("pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment.deliveryAddressFeature")
  public static void injectDeliveryAddressFeature(DeliveryZonedAddressDetailsFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }

  @InjectedFieldSignature("pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment.styleProvider")
  public static void injectStyleProvider(DeliveryZonedAddressDetailsFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  @InjectedFieldSignature("pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment.errorHandler")
  public static void injectErrorHandler(DeliveryZonedAddressDetailsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment.appPreferences")
  public static void injectAppPreferences(DeliveryZonedAddressDetailsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
