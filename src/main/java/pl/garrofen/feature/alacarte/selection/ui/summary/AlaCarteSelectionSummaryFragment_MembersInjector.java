/*
 * Fills a summary fragment's style and preference fields from two providers. injectMembers asks
 * each provider for a value when it runs and passes the results to the static setters, which write
 * the fragment's fields directly; the style provider is set first.
 */
package pl.garrofen.feature.alacarte.selection.ui.summary;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AlaCarteSelectionSummaryFragment_MembersInjector implements MembersInjector<AlaCarteSelectionSummaryFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AlaCarteSelectionSummaryFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.styleProvider = styleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<AlaCarteSelectionSummaryFragment> create(
      Provider<StyleProvider> styleProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new AlaCarteSelectionSummaryFragment_MembersInjector(styleProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(AlaCarteSelectionSummaryFragment instance) {
    // Each call pulls values from the providers again, so whether the fragment gets a shared or a
    // new object depends on how those providers are scoped.
    injectStyleProvider(instance, styleProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Static so a field can be set without an injector instance; it assigns straight to a
   * non-private field of the fragment, so that field must stay visible to this package.
   */
  public static void injectStyleProvider(AlaCarteSelectionSummaryFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectAppPreferences(AlaCarteSelectionSummaryFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
