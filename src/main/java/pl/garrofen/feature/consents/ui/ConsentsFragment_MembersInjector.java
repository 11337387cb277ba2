/*
 * Fills the three dependencies of an existing ConsentsFragment. injectMembers takes one value from
 * each provider, in the order style, preferences, consents feature. It hands each value to a
 * static setter that writes the fragment's field directly. The static setters can also be called
 * one at a time with values obtained elsewhere.
 */
package pl.garrofen.feature.consents.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.consents.ConsentsFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ConsentsFragment_MembersInjector implements MembersInjector<ConsentsFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ConsentsFeature> consentsFeatureProvider;

  public ConsentsFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ConsentsFeature> consentsFeatureProvider) {
    this.styleProvider = styleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.consentsFeatureProvider = consentsFeatureProvider;
  }

  public static MembersInjector<ConsentsFragment> create(Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ConsentsFeature> consentsFeatureProvider) {
    return new ConsentsFragment_MembersInjector(styleProvider, appPreferencesProvider, consentsFeatureProvider);
  }

  @Override
  public void injectMembers(ConsentsFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectConsentsFeature(instance, consentsFeatureProvider.get());
  }

  public static void injectStyleProvider(ConsentsFragment instance, StyleProvider styleProvider) {
    // Direct field assignment from another class requires these fields to be non-private. Making
    // one private stops this line from compiling.
    instance.styleProvider = styleProvider;
  }

  public static void injectAppPreferences(ConsentsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectConsentsFeature(ConsentsFragment instance,
      ConsentsFeature consentsFeature) {
    instance.consentsFeature = consentsFeature;
  }
}
