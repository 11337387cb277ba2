/*
 * Dagger members injector for CartPreviewFragment: it keeps a StyleProvider provider and, on each
 * injectMembers call, takes one value from it and writes it into the fragment's field.
 */
package pl.garrofen.feature.cartpreview.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

public final class CartPreviewFragment_MembersInjector implements MembersInjector<CartPreviewFragment> {
  private final Provider<StyleProvider> styleProvider;

  public CartPreviewFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<CartPreviewFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new CartPreviewFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(CartPreviewFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package.
   */
  public static void injectStyleProvider(CartPreviewFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
