/*
 * Fills three fields of a ConfirmationFragment that already exists: a style provider, an error
 * handler and a FirebaseAnalytics instance. injectMembers reads each provider at call time and
 * writes the results through the static inject methods, in the order style, error handler,
 * analytics. The static methods assign directly to the fragment's fields. Those fields therefore
 * must stay accessible from this package, and they hold nothing from here until injection has run.
 */
package pl.garrofen.feature.confirmation.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConfirmationFragment_MembersInjector implements MembersInjector<ConfirmationFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public ConfirmationFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<ConfirmationFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ConfirmationFragment_MembersInjector(styleProvider, errorHandlerProvider, firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(ConfirmationFragment instance) {
    // Each provider is queried again on every injectMembers call, so injecting a fragment a second
    // time may give it different objects unless the bindings are scoped.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static void injectStyleProvider(ConfirmationFragment instance,
      StyleProvider styleProvider) {
    // Plain field writes with no null check: whatever the caller passes is stored as is.
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(ConfirmationFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFirebaseAnalytics(ConfirmationFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
