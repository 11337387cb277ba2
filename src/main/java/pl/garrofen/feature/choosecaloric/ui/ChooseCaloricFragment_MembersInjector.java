/*
 * Fills five dependency fields of an existing ChooseCaloricFragment: the error handler, style
 * provider, app preferences, adapter manager and web-view helper. injectMembers pulls one value
 * from each Provider held since construction and passes it to a static inject method, which
 * assigns the fragment field directly. Those fields must therefore be visible to this package.
 * Each static inject method can also be called on its own to set a single field.
 */
package pl.garrofen.feature.choosecaloric.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.choosecaloric.ui.util.ChooseCaloricAdapterManager;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.WebViewHelperFeature;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseCaloricFragment_MembersInjector implements MembersInjector<ChooseCaloricFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ChooseCaloricAdapterManager> adapterManagerProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  // Stores the five providers without calling them; values are fetched only when injectMembers
  // runs.
  public ChooseCaloricFragment_MembersInjector(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChooseCaloricAdapterManager> adapterManagerProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.styleProvider = styleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.adapterManagerProvider = adapterManagerProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
  }

  // Equivalent to the constructor; it returns the injector typed as the MembersInjector interface.
  public static MembersInjector<ChooseCaloricFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChooseCaloricAdapterManager> adapterManagerProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    return new ChooseCaloricFragment_MembersInjector(errorHandlerProvider, styleProvider, appPreferencesProvider, adapterManagerProvider, webViewHelperFeatureProvider);
  }

  @Override
  public void injectMembers(ChooseCaloricFragment instance) {
    // Every call to injectMembers calls get on each provider once, in this order, so whether the
    // fragment receives shared or new objects depends on how each provider is bound.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectAdapterManager(instance, adapterManagerProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
  }

  // Overwrites the field without checks, so passing null leaves the fragment with a null error
  // handler.
  public static void injectErrorHandler(ChooseCaloricFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStyleProvider(ChooseCaloricFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectAppPreferences(ChooseCaloricFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectAdapterManager(ChooseCaloricFragment instance,
      ChooseCaloricAdapterManager adapterManager) {
    instance.adapterManager = adapterManager;
  }

  public static void injectWebViewHelperFeature(ChooseCaloricFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }
}
