/*
 * Fills the fragment's styleProvider and errorHandler fields. injectMembers calls each provider
 * once and passes the result to a static setter that writes the field directly, style provider
 * first, then error handler. The static setters can also be called alone when a value is already
 * at hand.
 */
package pl.garrofen.feature.exclusionsdietowners.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;

public final class ExclusionsDietOwnersFragment_MembersInjector implements MembersInjector<ExclusionsDietOwnersFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ExclusionsDietOwnersFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<ExclusionsDietOwnersFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new ExclusionsDietOwnersFragment_MembersInjector(styleProvider, errorHandlerProvider);
  }

  /**
   * The providers are asked again on every call. Whether the fragment gets a shared or a fresh
   * instance therefore depends on how each Provider is scoped.
   */
  @Override
  public void injectMembers(ExclusionsDietOwnersFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectStyleProvider(ExclusionsDietOwnersFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(ExclusionsDietOwnersFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
