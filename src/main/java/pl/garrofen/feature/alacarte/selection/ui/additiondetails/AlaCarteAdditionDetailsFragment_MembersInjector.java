/*
 * Sets an AlaCarteAdditionDetailsFragment's style provider and app preferences after the fragment
 * exists. injectMembers takes one value from each Provider and passes it to a public static
 * setter, which callers that already hold the values can also use directly.
 */
package pl.garrofen.feature.alacarte.selection.ui.additiondetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AlaCarteAdditionDetailsFragment_MembersInjector implements MembersInjector<AlaCarteAdditionDetailsFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AlaCarteAdditionDetailsFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.styleProvider = styleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<AlaCarteAdditionDetailsFragment> create(
      Provider<StyleProvider> styleProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new AlaCarteAdditionDetailsFragment_MembersInjector(styleProvider, appPreferencesProvider);
  }

  /**
   * Both Providers are read on every call, so the scoping of StyleProvider and AppPreferences
   * decides whether fragments share one object; the style provider is assigned before the
   * preferences.
   */
  @Override
  public void injectMembers(AlaCarteAdditionDetailsFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectStyleProvider(AlaCarteAdditionDetailsFragment instance,
      StyleProvider styleProvider) {
    // Assigns the field directly, so the field must stay non-private and visible to this package.
    instance.styleProvider = styleProvider;
  }

  public static void injectAppPreferences(AlaCarteAdditionDetailsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
