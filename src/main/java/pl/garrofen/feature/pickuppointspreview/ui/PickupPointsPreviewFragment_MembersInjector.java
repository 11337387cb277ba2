/*
 * Fills the styleProvider and errorHandler fields of PickupPointsPreviewFragment from two
 * providers held since construction. injectMembers asks each provider for a value when it is
 * called and passes that value to the matching static setter, which writes the field directly. The
 * static setters can also be called on their own with values that are already resolved.
 */
package pl.garrofen.feature.pickuppointspreview.ui;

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
public final class PickupPointsPreviewFragment_MembersInjector implements MembersInjector<PickupPointsPreviewFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PickupPointsPreviewFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<PickupPointsPreviewFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new PickupPointsPreviewFragment_MembersInjector(styleProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(PickupPointsPreviewFragment instance) {
    // The style provider is set before the error handler. Whether each get() returns a new or a
    // shared instance depends on how that type is bound.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectStyleProvider(PickupPointsPreviewFragment instance,
      StyleProvider styleProvider) {
    // Writes the field without going through a setter, so the fragment's field must be visible
    // from this package.
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(PickupPointsPreviewFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
