/*
 * Fills three fields of an AlaCarteSelectionPagerFragment: its ErrorHandler, its StyleProvider and
 * its AlaCarteSelectionFeature. The Providers for these are kept from construction onward.
 * injectMembers reads each provider and writes the value through the matching static setter. The
 * setters can also be called one at a time.
 */
package pl.garrofen.feature.alacarte.selection.ui.pager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature;

public final class AlaCarteSelectionPagerFragment_MembersInjector implements MembersInjector<AlaCarteSelectionPagerFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<AlaCarteSelectionFeature> alaCarteSelectionFeatureProvider;

  /**
   * Only the providers are stored here, so no dependency is fetched until injectMembers runs.
   */
  public AlaCarteSelectionPagerFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<StyleProvider> styleProvider,
      Provider<AlaCarteSelectionFeature> alaCarteSelectionFeatureProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.styleProvider = styleProvider;
    this.alaCarteSelectionFeatureProvider = alaCarteSelectionFeatureProvider;
  }

  public static MembersInjector<AlaCarteSelectionPagerFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider,
      Provider<AlaCarteSelectionFeature> alaCarteSelectionFeatureProvider) {
    return new AlaCarteSelectionPagerFragment_MembersInjector(errorHandlerProvider, styleProvider, alaCarteSelectionFeatureProvider);
  }

  @Override
  public void injectMembers(AlaCarteSelectionPagerFragment instance) {
    // Each provider is read once per injection. The order is error handler, then style provider,
    // then feature. If one get throws, the fields after it are left as they were.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectAlaCarteSelectionFeature(instance, alaCarteSelectionFeatureProvider.get());
  }

  public static void injectErrorHandler(AlaCarteSelectionPagerFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStyleProvider(AlaCarteSelectionPagerFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectAlaCarteSelectionFeature(AlaCarteSelectionPagerFragment instance,
      AlaCarteSelectionFeature alaCarteSelectionFeature) {
    // Assigns directly to the field with no check, so a null argument leaves the field null, and
    // the field must be visible from this package.
    instance.alaCarteSelectionFeature = alaCarteSelectionFeature;
  }
}
