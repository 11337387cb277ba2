/*
 * Fills the four injected fields of BmrResultFragment. injectMembers pulls one value from each
 * stored provider, in the order style provider, error handler, analytics, web view helper. It
 * writes each value through a static helper that assigns the fragment's field directly. The
 * helpers can also be called alone to set a single field. Because they assign fields from this
 * class, those fields must be visible to this package. Until injectMembers runs, reading them
 * gives their default values, null for these reference types.
 */
package pl.garrofen.feature.bmrcalculator.result.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.utils.WebViewHelperFeature;

public final class BmrResultFragment_MembersInjector implements MembersInjector<BmrResultFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  public BmrResultFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend on that
   * interface rather than on this class.
   */
  public static MembersInjector<BmrResultFragment> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider) {
    return new BmrResultFragment_MembersInjector(styleProvider, errorHandlerProvider, firebaseAnalyticsProvider, webViewHelperFeatureProvider);
  }

  @Override
  public void injectMembers(BmrResultFragment instance) {
    // Each provider is asked exactly once per injectMembers call; calling injectMembers again on
    // the same fragment overwrites all four fields with whatever the providers return that time.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
  }

  public static void injectStyleProvider(BmrResultFragment instance, StyleProvider styleProvider) {
    // A plain field assignment with no null check, so a null value from the provider is stored as
    // is.
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(BmrResultFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFirebaseAnalytics(BmrResultFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectWebViewHelperFeature(BmrResultFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }
}
