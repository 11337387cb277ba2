/*
 * Fills the styleProvider field of an existing SettingsFragment from a Dagger Provider. The
 * constructor and create only store the provider; nothing is fetched until injectMembers runs.
 */
package pl.garrofen.feature.settings.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<StyleProvider> styleProvider;

  public SettingsFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<StyleProvider> styleProvider) {
    return new SettingsFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The field is written directly with no setter, so it must stay visible from this package.
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectStyleProvider(SettingsFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
