/*
 * Fills the styleProvider field of a MarkerDetailsBottomSheetFragment: injectMembers takes a
 * StyleProvider from the Dagger Provider and assigns it through the static injectStyleProvider.
 */
package pl.garrofen.feature.pickuppointsmap.ui.markerdetails;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarkerDetailsBottomSheetFragment_MembersInjector implements MembersInjector<MarkerDetailsBottomSheetFragment> {
  private final Provider<StyleProvider> styleProvider;

  public MarkerDetailsBottomSheetFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<MarkerDetailsBottomSheetFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new MarkerDetailsBottomSheetFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(MarkerDetailsBottomSheetFragment instance) {
    // Calls get on each injection, so whether bottom sheets share one StyleProvider depends on how
    // the provider is scoped.
    injectStyleProvider(instance, styleProvider.get());
  }

  @InjectedFieldSignature("pl.garrofen.feature.pickuppointsmap.ui.markerdetails.MarkerDetailsBottomSheetFragment.styleProvider")
  public static void injectStyleProvider(MarkerDetailsBottomSheetFragment instance,
      StyleProvider styleProvider) {
    // Assigns the field directly, so the field must stay accessible from this package and keep the
    // name given in the signature annotation above.
    instance.styleProvider = styleProvider;
  }
}
