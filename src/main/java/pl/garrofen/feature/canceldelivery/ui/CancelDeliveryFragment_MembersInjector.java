/*
 * Fills the dependency fields of a CancelDeliveryFragment that is not constructed by the injection
 * graph itself. The six providers are stored when the injector is built and resolved only inside
 * injectMembers, which calls get on each and passes the result to the matching static inject
 * method. Those methods assign straight to the fragment's fields, so the fields must stay
 * non-private and non-final. Whether a call yields a new or shared object depends on how each
 * binding is scoped, not on this class.
 */
package pl.garrofen.feature.canceldelivery.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.menu.MenuFeature;
import pl.garrofen.utils.SpinnerHelperFeature;
import pl.garrofen.utils.WebViewHelperFeature;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CancelDeliveryFragment_MembersInjector implements MembersInjector<CancelDeliveryFragment> {
  // Held unresolved so one injector can serve many fragment instances, each getting whatever the
  // provider returns at injection time.
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<MenuFeature> menuFeatureProvider;

  private final Provider<SpinnerHelperFeature> spinnerHelperFeatureProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  public CancelDeliveryFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<MenuFeature> menuFeatureProvider,
      Provider<SpinnerHelperFeature> spinnerHelperFeatureProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.menuFeatureProvider = menuFeatureProvider;
    this.spinnerHelperFeatureProvider = spinnerHelperFeatureProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
  }

  // Static entry point equivalent to the constructor.
  public static MembersInjector<CancelDeliveryFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<MenuFeature> menuFeatureProvider,
      Provider<SpinnerHelperFeature> spinnerHelperFeatureProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    return new CancelDeliveryFragment_MembersInjector(styleProvider, errorHandlerProvider, userPanelStorageProvider, menuFeatureProvider, spinnerHelperFeatureProvider, webViewHelperFeatureProvider);
  }

  @Override
  public void injectMembers(CancelDeliveryFragment instance) {
    // Fields are set in this fixed order with one provider call per field; if a provider throws,
    // the fields after it stay unset.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectUserPanelStorage(instance, userPanelStorageProvider.get());
    injectMenuFeature(instance, menuFeatureProvider.get());
    injectSpinnerHelperFeature(instance, spinnerHelperFeatureProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
  }

  // Each static setter overwrites its field with the given value and can be called on its own, for
  // example to supply a replacement dependency directly.
  public static void injectStyleProvider(CancelDeliveryFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(CancelDeliveryFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectUserPanelStorage(CancelDeliveryFragment instance,
      UserPanelStorage userPanelStorage) {
    instance.userPanelStorage = userPanelStorage;
  }

  public static void injectMenuFeature(CancelDeliveryFragment instance, MenuFeature menuFeature) {
    instance.menuFeature = menuFeature;
  }

  public static void injectSpinnerHelperFeature(CancelDeliveryFragment instance,
      SpinnerHelperFeature spinnerHelperFeature) {
    instance.spinnerHelperFeature = spinnerHelperFeature;
  }

  public static void injectWebViewHelperFeature(CancelDeliveryFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }
}
