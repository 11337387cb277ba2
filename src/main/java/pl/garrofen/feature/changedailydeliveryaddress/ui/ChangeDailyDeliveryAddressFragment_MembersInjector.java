/*
 * Fills the injectable fields of ChangeDailyDeliveryAddressFragment from nine Dagger providers.
 * The providers are captured through create or the constructor and are not queried until
 * injectMembers runs. injectMembers then calls get() on each provider in a fixed order and passes
 * every result to a static inject method that assigns one field. Those static methods can also be
 * called on their own to set a single field. Because get() runs on every injectMembers call,
 * whether two fragments share an instance depends on each provider's scope, not on this class.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;
import pl.garrofen.feature.menu.MenuFeature;
import pl.garrofen.utils.SpinnerHelperFeature;
import pl.garrofen.utils.StringUtils;
import pl.garrofen.utils.WebViewHelperFeature;
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel;

public final class ChangeDailyDeliveryAddressFragment_MembersInjector implements MembersInjector<ChangeDailyDeliveryAddressFragment> {
  /**
   * One provider per fragment field. Each holds only a source of values, so building this injector
   * resolves nothing.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StringUtils> stringUtilsProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<MenuFeature> menuFeatureProvider;

  private final Provider<SpinnerHelperFeature> spinnerHelperInterfaceProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  public ChangeDailyDeliveryAddressFragment_MembersInjector(
      Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<StringUtils> stringUtilsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MenuFeature> menuFeatureProvider,
      Provider<SpinnerHelperFeature> spinnerHelperInterfaceProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stringUtilsProvider = stringUtilsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.menuFeatureProvider = menuFeatureProvider;
    this.spinnerHelperInterfaceProvider = spinnerHelperInterfaceProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.bottomNavigationViewModelProvider = bottomNavigationViewModelProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
  }

  /**
   * Static entry point equivalent to the constructor. The parameter order must match the
   * constructor's, since all nine arguments are passed positionally.
   */
  public static MembersInjector<ChangeDailyDeliveryAddressFragment> create(
      Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<StringUtils> stringUtilsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MenuFeature> menuFeatureProvider,
      Provider<SpinnerHelperFeature> spinnerHelperInterfaceProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    return new ChangeDailyDeliveryAddressFragment_MembersInjector(styleProvider, errorHandlerProvider, stringUtilsProvider, firebaseAnalyticsProvider, menuFeatureProvider, spinnerHelperInterfaceProvider, webViewHelperFeatureProvider, bottomNavigationViewModelProvider, deliveryAddressFeatureProvider);
  }

  @Override
  public void injectMembers(ChangeDailyDeliveryAddressFragment instance) {
    // The fields are set one after another in this order. A provider that throws leaves the fields
    // after it unassigned and the ones before it already set.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStringUtils(instance, stringUtilsProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectMenuFeature(instance, menuFeatureProvider.get());
    injectSpinnerHelperInterface(instance, spinnerHelperInterfaceProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectBottomNavigationViewModel(instance, bottomNavigationViewModelProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a provider returning null leaves the fragment
   * field null. The target field must be visible from this package for the assignment to compile.
   */
  public static void injectStyleProvider(ChangeDailyDeliveryAddressFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(ChangeDailyDeliveryAddressFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStringUtils(ChangeDailyDeliveryAddressFragment instance,
      StringUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }

  public static void injectFirebaseAnalytics(ChangeDailyDeliveryAddressFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectMenuFeature(ChangeDailyDeliveryAddressFragment instance,
      MenuFeature menuFeature) {
    instance.menuFeature = menuFeature;
  }

  /**
   * The field is named spinnerHelperInterface but holds a SpinnerHelperFeature; the method name
   * follows the field, so renaming one means renaming both.
   */
  public static void injectSpinnerHelperInterface(ChangeDailyDeliveryAddressFragment instance,
      SpinnerHelperFeature spinnerHelperInterface) {
    instance.spinnerHelperInterface = spinnerHelperInterface;
  }

  public static void injectWebViewHelperFeature(ChangeDailyDeliveryAddressFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  /**
   * The fragment receives whatever BottomNavigationActivityViewModel instance this provider
   * returns, since the value is assigned directly into the field.
   */
  public static void injectBottomNavigationViewModel(ChangeDailyDeliveryAddressFragment instance,
      BottomNavigationActivityViewModel bottomNavigationViewModel) {
    instance.bottomNavigationViewModel = bottomNavigationViewModel;
  }

  public static void injectDeliveryAddressFeature(ChangeDailyDeliveryAddressFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }
}
