/*
 * Builds MyDietViewModel instances for Dagger. The five providers passed to create are stored
 * unchanged, and each get() asks every provider for a value and hands the results, in order, to
 * newInstance, which alone calls the view model constructor. No dependency is requested until
 * get() runs, and each get() yields a new view model.
 */
package pl.garrofen.feature.mydiet.ui.home.model;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.login.ui.UserPanelProvider;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class MyDietViewModel_Factory implements Factory<MyDietViewModel> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPanelProvider> userPanelProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  /**
   * Only stores references. A null provider is not rejected here and would surface as a
   * NullPointerException on the first get().
   */
  public MyDietViewModel_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelProvider> userPanelProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPanelProvider = userPanelProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public MyDietViewModel get() {
    // Providers are queried left to right, the analytics provider first and the analytics-events
    // helper last, so a failure in any of them stops construction before the view model exists.
    return newInstance(firebaseAnalyticsProvider.get(), myDietRefreshStateStoreProvider.get(), appPreferencesProvider.get(), userPanelProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  /**
   * Each call makes a new factory, because nothing is cached here, unlike the key-module factory's
   * shared instance.
   */
  public static MyDietViewModel_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPanelProvider> userPanelProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new MyDietViewModel_Factory(firebaseAnalyticsProvider, myDietRefreshStateStoreProvider, appPreferencesProvider, userPanelProvider, googleAnalyticsEventsHelperProvider);
  }

  /**
   * Code that already holds the five dependencies can also call this directly, skipping the
   * providers.
   */
  public static MyDietViewModel newInstance(FirebaseAnalytics firebaseAnalytics,
      MyDietRefreshStateStore myDietRefreshStateStore, AppPreferences appPreferences,
      UserPanelProvider userPanelProvider, GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    return new MyDietViewModel(firebaseAnalytics, myDietRefreshStateStore, appPreferences, userPanelProvider, googleAnalyticsEventsHelper);
  }
}
