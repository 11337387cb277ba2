/*
 * Fills the style provider and error handler fields of an existing PostponeDeliveryFragment by
 * direct assignment, so those fields cannot be private. injectMembers fetches from both providers
 * on every call, style first and then error handler. The static inject methods let either field be
 * set on its own.
 */
package pl.garrofen.feature.postponedeliveryfm.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;

public final class PostponeDeliveryFragment_MembersInjector implements MembersInjector<PostponeDeliveryFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PostponeDeliveryFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<PostponeDeliveryFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new PostponeDeliveryFragment_MembersInjector(styleProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(PostponeDeliveryFragment instance) {
    // Each get() resolves an instance as the provider decides; this class keeps no reference after
    // assigning it.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectStyleProvider(PostponeDeliveryFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(PostponeDeliveryFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
