/*
 * Fills the injectable fields of an existing ContactFragment: a style provider, an error handler,
 * Firebase Analytics and the Google Analytics events helper. injectMembers takes one value from
 * each of the four providers and passes it to the matching static inject method, which assigns the
 * fragment field directly. The static methods can also be called on their own to set a single
 * field.
 */
package pl.garrofen.feature.contact.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public ContactFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  public static MembersInjector<ContactFragment> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new ContactFragment_MembersInjector(styleProvider, errorHandlerProvider, firebaseAnalyticsProvider, googleAnalyticsEventsHelperProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    // Fields are written in a fixed order, so a provider that throws leaves the later fields unset
    // while the earlier ones stay assigned.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectGoogleAnalyticsEventsHelper(instance, googleAnalyticsEventsHelperProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the ContactFragment field must be visible to
   * this package and not final.
   */
  public static void injectStyleProvider(ContactFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(ContactFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFirebaseAnalytics(ContactFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectGoogleAnalyticsEventsHelper(ContactFragment instance,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    instance.googleAnalyticsEventsHelper = googleAnalyticsEventsHelper;
  }
}
