/*
 * Builds ConfirmationViewModel objects from ten dependencies, among them the order store, a
 * SavedStateHandle, preferences, Gson, login access and several analytics helpers. The constructor
 * only stores the providers. get() resolves all ten at call time and passes them to newInstance in
 * a fixed positional order that matches the ViewModel constructor. Every get() call constructs a
 * new ViewModel.
 */
package pl.garrofen.feature.confirmation.ui;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.RefreshFragments;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.login.ui.LoginProvider;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.facebookevents.FacebookEventsHelper;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConfirmationViewModel_Factory implements Factory<ConfirmationViewModel> {
  // Providers are kept instead of values, so nothing is resolved until a ViewModel is actually
  // requested.
  private final Provider<RefreshFragments> refreshFragmentsProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  private final Provider<FacebookEventsHelper> facebookEventsHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<LoginProvider> loginProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public ConfirmationViewModel_Factory(Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<OrderStore> orderStoreProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<LoginProvider> loginProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.refreshFragmentsProvider = refreshFragmentsProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.loginProvider = loginProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public ConfirmationViewModel get() {
    // All ten parameter types differ, so a reordering mistake fails to compile rather than
    // silently mixing up dependencies. A change to the ViewModel constructor must be mirrored
    // here, in the fields, the constructor, create and newInstance.
    return newInstance(refreshFragmentsProvider.get(), orderStoreProvider.get(), savedStateHandleProvider.get(), myDietRefreshStateStoreProvider.get(), facebookEventsHelperProvider.get(), appPreferencesProvider.get(), gsonProvider.get(), googleAnalyticsEventsHelperProvider.get(), loginProvider.get(), firebaseAnalyticsProvider.get());
  }

  // Forwards the providers unchanged to the constructor and adds no caching.
  public static ConfirmationViewModel_Factory create(
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<OrderStore> orderStoreProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<LoginProvider> loginProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ConfirmationViewModel_Factory(refreshFragmentsProvider, orderStoreProvider, savedStateHandleProvider, myDietRefreshStateStoreProvider, facebookEventsHelperProvider, appPreferencesProvider, gsonProvider, googleAnalyticsEventsHelperProvider, loginProvider, firebaseAnalyticsProvider);
  }

  // Lets a caller that already holds every dependency skip the providers. The values go straight
  // to the ViewModel constructor with no checks.
  public static ConfirmationViewModel newInstance(RefreshFragments refreshFragments,
      OrderStore orderStore, SavedStateHandle savedStateHandle,
      MyDietRefreshStateStore myDietRefreshStateStore, FacebookEventsHelper facebookEventsHelper,
      AppPreferences appPreferences, Gson gson,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, LoginProvider loginProvider,
      FirebaseAnalytics firebaseAnalytics) {
    return new ConfirmationViewModel(refreshFragments, orderStore, savedStateHandle, myDietRefreshStateStore, facebookEventsHelper, appPreferences, gson, googleAnalyticsEventsHelper, loginProvider, firebaseAnalytics);
  }
}
