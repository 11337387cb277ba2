/*
 * Sets three dependency fields on a ChangePasswordFragment from Dagger providers. The providers
 * are stored when the injector is built and are not resolved until injectMembers runs.
 * injectMembers takes one value from each provider and hands it to a static setter, which writes
 * the fragment's field directly, so those fields cannot be private.
 */
package pl.garrofen.feature.changepassword.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.utils.WebViewHelperFeature;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  // Providers are held rather than values, so each injection asks for a value afresh; whether that
  // value is shared depends on the provider's scope.
  private final Provider<StyleProvider> styleProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ChangePasswordFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.styleProvider = styleProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  // Adds nothing over the constructor and returns a new injector on each call.
  public static MembersInjector<ChangePasswordFragment> create(
      Provider<StyleProvider> styleProvider, Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ChangePasswordFragment_MembersInjector(styleProvider, webViewHelperFeatureProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // One get() per provider per injection, in the order style, web view helper, error handler; a
    // null from a provider is written into the field unchanged.
    injectStyleProvider(instance, styleProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  // Public and static, so a caller that already holds a value can set this single field without
  // building an injector.
  public static void injectStyleProvider(ChangePasswordFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectWebViewHelperFeature(ChangePasswordFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  public static void injectErrorHandler(ChangePasswordFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
