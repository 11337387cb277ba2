/*
 * Creates DietDetailsViewModel instances from nine dependencies: an analytics events helper, the
 * diet details and order details providers, a delegates manager, app preferences, refresh signals,
 * Firebase analytics, a refresh state store and a SavedStateHandle. create stores one Provider per
 * dependency. get() resolves each of them and passes the results to newInstance, which calls the
 * constructor. The SavedStateHandle arrives through a provider like the others, so each view model
 * receives whatever handle the surrounding component binds at the moment get() runs.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.RefreshFragments;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.orderdetails.OrderDetailsProvider;
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.DietDetailsDelegatesManager;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class DietDetailsViewModel_Factory implements Factory<DietDetailsViewModel> {
  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  /**
   * Holds a Provider whose get() yields a DietDetailsProvider. Despite its name, this field is not
   * itself a DietDetailsProvider.
   */
  private final Provider<DietDetailsProvider> dietDetailsProvider;

  private final Provider<DietDetailsDelegatesManager> dietDetailsDelegatesManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OrderDetailsProvider> orderDetailsProvider;

  private final Provider<RefreshFragments> refreshFragmentsProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  /**
   * Resolved on each get(), so a handle bound per view model is never reused across instances
   * built by this factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores the providers; nothing is resolved and no dependency is built until get() is
   * called.
   */
  public DietDetailsViewModel_Factory(
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<DietDetailsProvider> dietDetailsProvider,
      Provider<DietDetailsDelegatesManager> dietDetailsDelegatesManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OrderDetailsProvider> orderDetailsProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.dietDetailsProvider = dietDetailsProvider;
    this.dietDetailsDelegatesManagerProvider = dietDetailsDelegatesManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.orderDetailsProvider = orderDetailsProvider;
    this.refreshFragmentsProvider = refreshFragmentsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call resolves all nine providers in argument order and builds a new view model. If any
   * provider's get() throws, creation stops before the constructor runs, and values already
   * resolved from earlier providers are simply discarded.
   */
  @Override
  public DietDetailsViewModel get() {
    return newInstance(googleAnalyticsEventsHelperProvider.get(), dietDetailsProvider.get(), dietDetailsDelegatesManagerProvider.get(), appPreferencesProvider.get(), orderDetailsProvider.get(), refreshFragmentsProvider.get(), firebaseAnalyticsProvider.get(), myDietRefreshStateStoreProvider.get(), savedStateHandleProvider.get());
  }

  public static DietDetailsViewModel_Factory create(
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<DietDetailsProvider> dietDetailsProvider,
      Provider<DietDetailsDelegatesManager> dietDetailsDelegatesManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OrderDetailsProvider> orderDetailsProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DietDetailsViewModel_Factory(googleAnalyticsEventsHelperProvider, dietDetailsProvider, dietDetailsDelegatesManagerProvider, appPreferencesProvider, orderDetailsProvider, refreshFragmentsProvider, firebaseAnalyticsProvider, myDietRefreshStateStoreProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold all nine dependencies build the view model without providers.
   * The argument order mirrors the DietDetailsViewModel constructor, and several arguments are
   * unrelated types, so a reorder there must be matched here.
   */
  public static DietDetailsViewModel newInstance(
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, DietDetailsProvider dietDetailsProvider,
      DietDetailsDelegatesManager dietDetailsDelegatesManager, AppPreferences appPreferences,
      OrderDetailsProvider orderDetailsProvider, RefreshFragments refreshFragments,
      FirebaseAnalytics firebaseAnalytics, MyDietRefreshStateStore myDietRefreshStateStore,
      SavedStateHandle savedStateHandle) {
    return new DietDetailsViewModel(googleAnalyticsEventsHelper, dietDetailsProvider, dietDetailsDelegatesManager, appPreferences, orderDetailsProvider, refreshFragments, firebaseAnalytics, myDietRefreshStateStore, savedStateHandle);
  }
}
