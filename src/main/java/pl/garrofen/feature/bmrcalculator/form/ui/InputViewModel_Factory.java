/*
 * Creates InputViewModel instances from an analytics helper and app preferences. get pulls both
 * dependencies from their Providers on every call and hands them to newInstance, so each get
 * yields a new view model. create only wraps the Providers, while newInstance builds from values
 * the caller already has.
 */
package pl.garrofen.feature.bmrcalculator.form.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InputViewModel_Factory implements Factory<InputViewModel> {
  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public InputViewModel_Factory(
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public InputViewModel get() {
    // The argument order must match the InputViewModel constructor: the analytics helper first,
    // then the preferences.
    return newInstance(googleAnalyticsEventsHelperProvider.get(), appPreferencesProvider.get());
  }

  public static InputViewModel_Factory create(
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new InputViewModel_Factory(googleAnalyticsEventsHelperProvider, appPreferencesProvider);
  }

  public static InputViewModel newInstance(
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, AppPreferences appPreferences) {
    return new InputViewModel(googleAnalyticsEventsHelper, appPreferences);
  }
}
