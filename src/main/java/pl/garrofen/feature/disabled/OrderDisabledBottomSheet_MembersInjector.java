/*
 * Fills the style provider field of an OrderDisabledBottomSheet. create wraps a Provider into an
 * injector, and injectMembers pulls one StyleProvider from it and hands it to the static
 * injectStyleProvider, which writes the field directly.
 */
package pl.garrofen.feature.disabled;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDisabledBottomSheet_MembersInjector implements MembersInjector<OrderDisabledBottomSheet> {
  private final Provider<StyleProvider> styleProvider;

  public OrderDisabledBottomSheet_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<OrderDisabledBottomSheet> create(
      Provider<StyleProvider> styleProvider) {
    return new OrderDisabledBottomSheet_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(OrderDisabledBottomSheet instance) {
    // get() is called again on every injection, so each sheet receives whatever the provider
    // yields at that moment.
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectStyleProvider(OrderDisabledBottomSheet instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
