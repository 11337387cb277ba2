/*
 * Fills six fields of a ChooseAdditionsDetailsFragment from Dagger providers: web view helper,
 * style provider, app preferences, error handler, diet details feature and delivery address
 * feature. The providers are fixed at construction and are the injector's only state, so one
 * injector can serve any number of fragments. injectMembers resolves each provider once and passes
 * the value to a matching static setter. Each setter assigns the fragment's field directly, so
 * every target field must be reachable from this package.
 */
package pl.garrofen.feature.chooseadditions.details.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.WebViewHelperFeature;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseAdditionsDetailsFragment_MembersInjector implements MembersInjector<ChooseAdditionsDetailsFragment> {
  // One provider per injected field; none is resolved until injectMembers runs.
  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DietDetailsFeature> dietDetailsFeatureProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  // The parameter types are all distinct, so swapping two arguments fails to compile instead of
  // wiring the wrong dependency.
  public ChooseAdditionsDetailsFragment_MembersInjector(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DietDetailsFeature> dietDetailsFeatureProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.styleProvider = styleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.dietDetailsFeatureProvider = dietDetailsFeatureProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
  }

  // Same parameter order as the constructor; returns a new injector on each call.
  public static MembersInjector<ChooseAdditionsDetailsFragment> create(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DietDetailsFeature> dietDetailsFeatureProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    return new ChooseAdditionsDetailsFragment_MembersInjector(webViewHelperFeatureProvider, styleProvider, appPreferencesProvider, errorHandlerProvider, dietDetailsFeatureProvider, deliveryAddressFeatureProvider);
  }

  @Override
  public void injectMembers(ChooseAdditionsDetailsFragment instance) {
    // Fields are set in this fixed order with one get() call each; no null check is made, so a
    // null from a provider leaves that field null.
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectDietDetailsFeature(instance, dietDetailsFeatureProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
  }

  // Public static setters let a caller set one field with a value it already holds, bypassing the
  // providers.
  public static void injectWebViewHelperFeature(ChooseAdditionsDetailsFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  public static void injectStyleProvider(ChooseAdditionsDetailsFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectAppPreferences(ChooseAdditionsDetailsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectErrorHandler(ChooseAdditionsDetailsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  // The diet details feature comes from the order details package, so that binding must be
  // available wherever this injector is created.
  public static void injectDietDetailsFeature(ChooseAdditionsDetailsFragment instance,
      DietDetailsFeature dietDetailsFeature) {
    instance.dietDetailsFeature = dietDetailsFeature;
  }

  // Likewise, the delivery address feature comes from the delivery address package.
  public static void injectDeliveryAddressFeature(ChooseAdditionsDetailsFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }
}
