/*
 * Sets three fields on an already created LoyaltyReferralsFragment: its style provider, error
 * handler and app preferences. injectMembers pulls one value from each provider and writes it
 * through the matching static method, which assigns the field directly; the fields therefore must
 * be visible from this package. The fields stay unset until injectMembers runs, so code in the
 * fragment that reads them before that point sees whatever value they held before.
 */
package pl.garrofen.feature.loyaltyreferrals.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LoyaltyReferralsFragment_MembersInjector implements MembersInjector<LoyaltyReferralsFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public LoyaltyReferralsFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<LoyaltyReferralsFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new LoyaltyReferralsFragment_MembersInjector(styleProvider, errorHandlerProvider, appPreferencesProvider);
  }

  /**
   * Assigns in a fixed order, style, then error handler, then preferences; each provider is
   * queried exactly once per call.
   */
  @Override
  public void injectMembers(LoyaltyReferralsFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * The static setters allow one field to be set on its own, without providers.
   */
  public static void injectStyleProvider(LoyaltyReferralsFragment instance,
      StyleProvider styleProvider) {
    // A plain assignment with no check, so a null argument leaves the field null.
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(LoyaltyReferralsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppPreferences(LoyaltyReferralsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
