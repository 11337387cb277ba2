/*
 * Sets the four dependencies that LoyaltyRewardDetailsFragment receives as fields rather than
 * through its constructor: style provider, error handler, loyalty view utilities and app
 * preferences. injectMembers pulls one value from each stored provider and writes it through the
 * matching static setter. Each setter assigns the fragment field directly, so those fields must be
 * visible to this package. The setters can also be called on their own to set a single field.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.loyalty.LoyaltyViewsUtils;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LoyaltyRewardDetailsFragment_MembersInjector implements MembersInjector<LoyaltyRewardDetailsFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<LoyaltyViewsUtils> viewsUtilsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public LoyaltyRewardDetailsFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<LoyaltyViewsUtils> viewsUtilsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewsUtilsProvider = viewsUtilsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<LoyaltyRewardDetailsFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<LoyaltyViewsUtils> viewsUtilsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new LoyaltyRewardDetailsFragment_MembersInjector(styleProvider, errorHandlerProvider, viewsUtilsProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(LoyaltyRewardDetailsFragment instance) {
    // Each provider is queried once per call, in this fixed order. Code in the fragment that reads
    // these fields therefore has to run after injectMembers.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectViewsUtils(instance, viewsUtilsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Overwrites any existing value. No setter checks for null, so a null from a provider is stored
   * as it is.
   */
  public static void injectStyleProvider(LoyaltyRewardDetailsFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(LoyaltyRewardDetailsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectViewsUtils(LoyaltyRewardDetailsFragment instance,
      LoyaltyViewsUtils viewsUtils) {
    instance.viewsUtils = viewsUtils;
  }

  public static void injectAppPreferences(LoyaltyRewardDetailsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
