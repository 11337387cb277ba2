/*
 * Sets the styleProvider field of ChooseADietDetailsFragment on an already created fragment.
 * injectMembers takes one value from the stored provider and passes it to injectStyleProvider,
 * which assigns the field directly. The field therefore stays unset until injectMembers runs and
 * must be reachable from this package.
 */
package pl.garrofen.feature.chooseadiet.chooseadietdetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseADietDetailsFragment_MembersInjector implements MembersInjector<ChooseADietDetailsFragment> {
  // Dagger provider from which a StyleProvider value is drawn on each injection, not the style
  // object itself.
  private final Provider<StyleProvider> styleProvider;

  public ChooseADietDetailsFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<ChooseADietDetailsFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new ChooseADietDetailsFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(ChooseADietDetailsFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectStyleProvider(ChooseADietDetailsFragment instance,
      StyleProvider styleProvider) {
    // Direct field write with no null check; whatever value is passed ends up on the fragment.
    instance.styleProvider = styleProvider;
  }
}
