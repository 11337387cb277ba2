/*
 * Sets the style provider on a MealDetailsFragment that already exists, asking the Dagger provider
 * for a value on each injectMembers call.
 */
package pl.garrofen.feature.mealdetails.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

public final class MealDetailsFragment_MembersInjector implements MembersInjector<MealDetailsFragment> {
  private final Provider<StyleProvider> styleProvider;

  public MealDetailsFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<MealDetailsFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new MealDetailsFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(MealDetailsFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectStyleProvider(MealDetailsFragment instance, StyleProvider styleProvider) {
    // Assigns the field directly, so the fragment's styleProvider field must stay visible from
    // this package.
    instance.styleProvider = styleProvider;
  }
}
