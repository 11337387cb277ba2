/*
 * Sets the dependency fields of an EditExclusionsFragment from six Providers that are held from
 * construction onward. injectMembers calls get() once on each provider and hands the result to a
 * matching static inject method, which assigns the field directly; this needs the fields to be
 * visible from this package. The static inject methods can also be called alone to set a single
 * field without going through the providers.
 */
package pl.garrofen.feature.exclusions.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.WebViewHelperFeature;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditExclusionsFragment_MembersInjector implements MembersInjector<EditExclusionsFragment> {
  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<EditExclusionsFeature> editExclusionsFeatureProvider;

  // Keeps only the providers; nothing is requested until injectMembers runs, so building the
  // injector creates no dependencies.
  public EditExclusionsFragment_MembersInjector(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EditExclusionsFeature> editExclusionsFeatureProvider) {
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.editExclusionsFeatureProvider = editExclusionsFeatureProvider;
  }

  // A static factory that mirrors the constructor and gives the dependency graph one entry point
  // per injector.
  public static MembersInjector<EditExclusionsFragment> create(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EditExclusionsFeature> editExclusionsFeatureProvider) {
    return new EditExclusionsFragment_MembersInjector(webViewHelperFeatureProvider, styleProvider, errorHandlerProvider, appPreferencesProvider, firebaseAnalyticsProvider, editExclusionsFeatureProvider);
  }

  // Overwrites any earlier values; calling this twice replaces every field with a new result from
  // its provider.
  @Override
  public void injectMembers(EditExclusionsFragment instance) {
    // Fields are assigned one after another in a fixed order. If a provider throws, the fields set
    // before it stay set and the rest stay unassigned.
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectEditExclusionsFeature(instance, editExclusionsFeatureProvider.get());
  }

  public static void injectWebViewHelperFeature(EditExclusionsFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    // A plain field write with no null check, so passing null stores null in the field.
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  public static void injectStyleProvider(EditExclusionsFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(EditExclusionsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppPreferences(EditExclusionsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectFirebaseAnalytics(EditExclusionsFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectEditExclusionsFeature(EditExclusionsFragment instance,
      EditExclusionsFeature editExclusionsFeature) {
    instance.editExclusionsFeature = editExclusionsFeature;
  }
}
