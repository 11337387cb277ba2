/*
 * Sets the style provider and error handler fields of a SelectDietOwnerFragment. injectMembers
 * takes one value from each stored provider, style first, and passes it to the static setters,
 * which assign the fragment fields directly. Those fields therefore need at least package
 * visibility. create builds a new injector from the two providers.
 */
package pl.garrofen.feature.selectdietowner.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectDietOwnerFragment_MembersInjector implements MembersInjector<SelectDietOwnerFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public SelectDietOwnerFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SelectDietOwnerFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new SelectDietOwnerFragment_MembersInjector(styleProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(SelectDietOwnerFragment instance) {
    // Providers are queried at each injection rather than when the injector is built, so creating
    // an injector fetches nothing.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectStyleProvider(SelectDietOwnerFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(SelectDietOwnerFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
