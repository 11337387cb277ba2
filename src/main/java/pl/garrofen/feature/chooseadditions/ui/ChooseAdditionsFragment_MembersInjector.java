/*
 * Fills the seven injected fields of a ChooseAdditionsFragment after the fragment object already
 * exists. The constructor and create store one provider per dependency. Then injectMembers takes
 * one value from each provider and hands it to the matching static inject method, which assigns
 * the field directly, so those fields cannot be private. The static methods also let a caller set
 * a single field on its own.
 */
package pl.garrofen.feature.chooseadditions.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.chooseadditions.ChooseAdditionsFeature;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.WebViewHelperFeature;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseAdditionsFragment_MembersInjector implements MembersInjector<ChooseAdditionsFragment> {
  // One provider per fragment field; nothing is fetched from any of them until injectMembers runs.
  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ChooseAdditionsFeature> chooseAdditionsFeatureProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  private final Provider<DietDetailsFeature> dietDetailsFeatureProvider;

  // Only stores the providers, so building the injector creates no dependencies.
  public ChooseAdditionsFragment_MembersInjector(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChooseAdditionsFeature> chooseAdditionsFeatureProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider,
      Provider<DietDetailsFeature> dietDetailsFeatureProvider) {
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.chooseAdditionsFeatureProvider = chooseAdditionsFeatureProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
    this.dietDetailsFeatureProvider = dietDetailsFeatureProvider;
  }

  // Static entry point equivalent to the constructor, returned as the MembersInjector interface.
  public static MembersInjector<ChooseAdditionsFragment> create(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChooseAdditionsFeature> chooseAdditionsFeatureProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider,
      Provider<DietDetailsFeature> dietDetailsFeatureProvider) {
    return new ChooseAdditionsFragment_MembersInjector(webViewHelperFeatureProvider, styleProvider, errorHandlerProvider, appPreferencesProvider, chooseAdditionsFeatureProvider, deliveryAddressFeatureProvider, dietDetailsFeatureProvider);
  }

  @Override
  public void injectMembers(ChooseAdditionsFragment instance) {
    // Each get may yield a new object on every call, depending on the provider's scope. The seven
    // assignments run in this fixed order, and whatever a provider returns, null included, is
    // stored as is.
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectChooseAdditionsFeature(instance, chooseAdditionsFeatureProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
    injectDietDetailsFeature(instance, dietDetailsFeatureProvider.get());
  }

  public static void injectWebViewHelperFeature(ChooseAdditionsFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    // Plain field write, so if this runs twice the later value replaces the earlier one.
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  public static void injectStyleProvider(ChooseAdditionsFragment instance,
      StyleProvider styleProvider) {
    // Direct field assignment, overwriting any earlier value.
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(ChooseAdditionsFragment instance,
      ErrorHandler errorHandler) {
    // Direct field assignment, overwriting any earlier value.
    instance.errorHandler = errorHandler;
  }

  public static void injectAppPreferences(ChooseAdditionsFragment instance,
      AppPreferences appPreferences) {
    // Direct field assignment, overwriting any earlier value.
    instance.appPreferences = appPreferences;
  }

  public static void injectChooseAdditionsFeature(ChooseAdditionsFragment instance,
      ChooseAdditionsFeature chooseAdditionsFeature) {
    // Direct field assignment, overwriting any earlier value.
    instance.chooseAdditionsFeature = chooseAdditionsFeature;
  }

  public static void injectDeliveryAddressFeature(ChooseAdditionsFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    // Direct field assignment, overwriting any earlier value.
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }

  public static void injectDietDetailsFeature(ChooseAdditionsFragment instance,
      DietDetailsFeature dietDetailsFeature) {
    // Last of the seven assignments made by injectMembers, overwriting any earlier value.
    instance.dietDetailsFeature = dietDetailsFeature;
  }
}
