/*
 * Gives an existing AddToCartConfirmationFragment its StyleProvider. injectMembers takes one value
 * from the held provider and passes it to the static setter, which writes the fragment's field
 * directly, so the field stays unset until injection has run.
 */
package pl.garrofen.feature.addtocartconfirmation.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

public final class AddToCartConfirmationFragment_MembersInjector implements MembersInjector<AddToCartConfirmationFragment> {
  private final Provider<StyleProvider> styleProvider;

  public AddToCartConfirmationFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<AddToCartConfirmationFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new AddToCartConfirmationFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(AddToCartConfirmationFragment instance) {
    // The provider is queried on each call, so every fragment injected receives whatever the
    // provider returns at that moment.
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectStyleProvider(AddToCartConfirmationFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
