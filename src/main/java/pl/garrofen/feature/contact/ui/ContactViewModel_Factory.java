/*
 * Builds ContactViewModel from app preferences, the Google Analytics events helper and a
 * ContactProvider, each fetched from its own provider when get is called. create and the
 * constructor only store the providers, and newInstance takes ready values, so no dependency is
 * resolved before a view model is requested.
 */
package pl.garrofen.feature.contact.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<ContactProvider> contactProvider;

  public ContactViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<ContactProvider> contactProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.contactProvider = contactProvider;
  }

  @Override
  public ContactViewModel get() {
    // Each call fetches values from all three providers again, so whether two view models share
    // dependencies depends on those providers.
    return newInstance(appPreferencesProvider.get(), googleAnalyticsEventsHelperProvider.get(), contactProvider.get());
  }

  public static ContactViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<ContactProvider> contactProvider) {
    return new ContactViewModel_Factory(appPreferencesProvider, googleAnalyticsEventsHelperProvider, contactProvider);
  }

  public static ContactViewModel newInstance(AppPreferences appPreferences,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, ContactProvider contactProvider) {
    return new ContactViewModel(appPreferences, googleAnalyticsEventsHelper, contactProvider);
  }
}
