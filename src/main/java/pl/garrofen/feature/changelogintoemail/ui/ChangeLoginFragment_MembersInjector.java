/*
 * Sets the style provider field on a ChangeLoginFragment that already exists. injectMembers pulls
 * the value from the provider and hands it to the static injectStyleProvider.
 */
package pl.garrofen.feature.changelogintoemail.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

public final class ChangeLoginFragment_MembersInjector implements MembersInjector<ChangeLoginFragment> {
  private final Provider<StyleProvider> styleProvider;

  public ChangeLoginFragment_MembersInjector(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<ChangeLoginFragment> create(Provider<StyleProvider> styleProvider) {
    return new ChangeLoginFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(ChangeLoginFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
  }

  /**
   * Writes the field directly, so styleProvider must be visible from this package. The method can
   * also be called with a value obtained elsewhere.
   */
  public static void injectStyleProvider(ChangeLoginFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
