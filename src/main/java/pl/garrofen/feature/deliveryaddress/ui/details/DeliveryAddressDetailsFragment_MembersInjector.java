/*
 * Injects six dependencies into DeliveryAddressDetailsFragment's fields: the web view helper, the
 * delivery type and delivery address features, the style provider, the error handler and the app
 * preferences. Each comes from its own provider, fixed at construction. injectMembers() resolves
 * all six and passes each one to a static setter that writes a single field. The static setters
 * can also be called alone to set just one field.
 */
package pl.garrofen.feature.deliveryaddress.ui.details;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.WebViewHelperFeature;

public final class DeliveryAddressDetailsFragment_MembersInjector implements MembersInjector<DeliveryAddressDetailsFragment> {
  /**
   * Providers are stored unresolved, and nothing is fetched until injectMembers() runs.
   */
  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<DeliveryTypeFeature> deliveryTypeFeatureProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Each provider is stored in the field it feeds. The parameters are Provider types with
   * different type arguments, so a mismatched assignment fails to compile.
   */
  public DeliveryAddressDetailsFragment_MembersInjector(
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

  public static MembersInjector<DeliveryAddressDetailsFragment> create(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<DeliveryTypeFeature> deliveryTypeFeatureProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new DeliveryAddressDetailsFragment_MembersInjector(webViewHelperFeatureProvider, deliveryTypeFeatureProvider, deliveryAddressFeatureProvider, styleProvider, errorHandlerProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressDetailsFragment instance) {
    // Providers are resolved one at a time in this fixed order. If one throws, injection stops and
    // the fields after it stay unset.
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectDeliveryTypeFeature(instance, deliveryTypeFeatureProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    // Once this line completes, all six fields are set, so the fragment should read them only
    // after injectMembers() returns.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectWebViewHelperFeature(DeliveryAddressDetailsFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    // Each setter assigns directly to the fragment's field, so the field must not be private. The
    // same holds for the five setters below.
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  public static void injectDeliveryTypeFeature(DeliveryAddressDetailsFragment instance,
      DeliveryTypeFeature deliveryTypeFeature) {
    instance.deliveryTypeFeature = deliveryTypeFeature;
  }

  public static void injectDeliveryAddressFeature(DeliveryAddressDetailsFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }

  public static void injectStyleProvider(DeliveryAddressDetailsFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(DeliveryAddressDetailsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppPreferences(DeliveryAddressDetailsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
