/*
 * Fills the styleProvider field of a PickupPointsMapFragment: injectMembers asks the Dagger
 * Provider for a StyleProvider and assigns it through the static injectStyleProvider.
 */
package pl.garrofen.feature.pickuppointsmap.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PickupPointsMapFragment_MembersInjector implements MembersInjector<PickupPointsMapFragment> {
  private final Provider<StyleProvider> styleProvider;

  public PickupPointsMapFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<PickupPointsMapFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new PickupPointsMapFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(PickupPointsMapFragment instance) {
    // Calls get on each injection, so whether fragments share one StyleProvider depends on how the
    // provider is scoped.
    injectStyleProvider(instance, styleProvider.get());
  }

  @InjectedFieldSignature("pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapFragment.styleProvider")
  public static void injectStyleProvider(PickupPointsMapFragment instance,
      StyleProvider styleProvider) {
    // Assigns the field directly, so the field must stay accessible from this package and keep the
    // name given in the signature annotation.
    instance.styleProvider = styleProvider;
  }
}
