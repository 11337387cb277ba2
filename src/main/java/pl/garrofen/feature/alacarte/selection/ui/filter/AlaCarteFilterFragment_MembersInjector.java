/*
 * Gives an AlaCarteFilterFragment its StyleProvider. The Provider passed to the constructor or to
 * create is read on each injectMembers call, and the value it returns is written into the
 * fragment's field by the static injectStyleProvider, which can also be called on its own.
 */
package pl.garrofen.feature.alacarte.selection.ui.filter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

public final class AlaCarteFilterFragment_MembersInjector implements MembersInjector<AlaCarteFilterFragment> {
  private final Provider<StyleProvider> styleProvider;

  public AlaCarteFilterFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<AlaCarteFilterFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new AlaCarteFilterFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(AlaCarteFilterFragment instance) {
    // The provider is read per call, so injecting two fragments may give them the same or
    // different StyleProvider objects, depending on that provider.
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectStyleProvider(AlaCarteFilterFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
