/*
 * Fills the error-handler and style-provider fields of a WebContentFragment from two Dagger
 * providers. injectMembers takes one value from each provider on every call, error handler first
 * and style provider second. It hands each value to a static setter that writes the fragment's
 * field directly. The setters can also be called on their own with values obtained elsewhere.
 */
package pl.garrofen.feature.webcontent.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebContentFragment_MembersInjector implements MembersInjector<WebContentFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StyleProvider> styleProvider;

  public WebContentFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<StyleProvider> styleProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<WebContentFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider) {
    return new WebContentFragment_MembersInjector(errorHandlerProvider, styleProvider);
  }

  @Override
  public void injectMembers(WebContentFragment instance) {
    // get() runs at injection time, so the provider's binding decides whether fragments share an
    // instance or each receive a new one.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectErrorHandler(WebContentFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStyleProvider(WebContentFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
