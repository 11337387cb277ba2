/*
 * Supplies StripePaymentMethodsViewModel to Dagger by constructor injection of four dependencies:
 * the payment methods provider, app preferences, and the Facebook and Google Analytics event
 * helpers. The factory keeps one provider per dependency and resolves all four on each get, so
 * every call returns a new view model. StripePaymentMethodsViewModel_HiltModules binds the same
 * class into the Hilt view model map.
 */
package pl.garrofen.feature.stripepaymentmethods.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.facebookevents.FacebookEventsHelper;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class StripePaymentMethodsViewModel_Factory implements Factory<StripePaymentMethodsViewModel> {
  private final Provider<StripePaymentMethodsProvider> stripePaymentMethodsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FacebookEventsHelper> facebookEventsHelperProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  public StripePaymentMethodsViewModel_Factory(
      Provider<StripePaymentMethodsProvider> stripePaymentMethodsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.stripePaymentMethodsProvider = stripePaymentMethodsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public StripePaymentMethodsViewModel get() {
    // Argument order follows the constructor: provider, preferences, Facebook helper, then Google
    // Analytics helper; all four types differ, so a mix-up would fail to compile.
    return newInstance(stripePaymentMethodsProvider.get(), appPreferencesProvider.get(), facebookEventsHelperProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  public static StripePaymentMethodsViewModel_Factory create(
      Provider<StripePaymentMethodsProvider> stripePaymentMethodsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new StripePaymentMethodsViewModel_Factory(stripePaymentMethodsProvider, appPreferencesProvider, facebookEventsHelperProvider, googleAnalyticsEventsHelperProvider);
  }

  /**
   * Builds the view model from ready values and bypasses the providers; create and the constructor
   * only store providers and resolve nothing.
   */
  public static StripePaymentMethodsViewModel newInstance(
      StripePaymentMethodsProvider stripePaymentMethodsProvider, AppPreferences appPreferences,
      FacebookEventsHelper facebookEventsHelper,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    return new StripePaymentMethodsViewModel(stripePaymentMethodsProvider, appPreferences, facebookEventsHelper, googleAnalyticsEventsHelper);
  }
}
