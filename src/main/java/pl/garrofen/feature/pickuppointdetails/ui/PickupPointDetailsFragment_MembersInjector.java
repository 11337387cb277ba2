/*
 * Injects a StyleProvider into PickupPointDetailsFragment's field; injectMembers pulls one from
 * the provider and assigns it, so the field stays unset until the fragment is injected.
 */
package pl.garrofen.feature.pickuppointdetails.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PickupPointDetailsFragment_MembersInjector implements MembersInjector<PickupPointDetailsFragment> {
  private final Provider<StyleProvider> styleProvider;

  public PickupPointDetailsFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<PickupPointDetailsFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new PickupPointDetailsFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(PickupPointDetailsFragment instance) {
    // Calls get on each injection, so each fragment receives whatever the provider returns at that
    // moment, shared or not by its scope.
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectStyleProvider(PickupPointDetailsFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
