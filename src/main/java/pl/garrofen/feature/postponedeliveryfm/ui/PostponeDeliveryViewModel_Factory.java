/*
 * Assembles a PostponeDeliveryViewModel from six dependency suppliers: app preferences, the
 * PostponeDeliveryProvider, Firebase Analytics, the MyDietRefreshStateStore, RefreshFragments and
 * a SavedStateHandle. create wraps the suppliers in a factory. get pulls one value from each
 * supplier and hands them to newInstance, which calls the view model constructor. No supplier is
 * read until get is called, so building the factory resolves no dependency.
 */
package pl.garrofen.feature.postponedeliveryfm.ui;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.RefreshFragments;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class PostponeDeliveryViewModel_Factory implements Factory<PostponeDeliveryViewModel> {
  /**
   * Suppliers are kept instead of values so that each get resolves them afresh. The six fields
   * line up one-to-one with the six constructor parameters.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<PostponeDeliveryProvider> postponeDeliveryProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  private final Provider<RefreshFragments> refreshFragmentsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PostponeDeliveryViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<PostponeDeliveryProvider> postponeDeliveryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.postponeDeliveryProvider = postponeDeliveryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.refreshFragmentsProvider = refreshFragmentsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PostponeDeliveryViewModel get() {
    // Each supplier is read exactly once per call, in the same order as the constructor's
    // parameters. The six types are all distinct, so arguments passed in the wrong order fail to
    // compile rather than mixing values.
    return newInstance(appPreferencesProvider.get(), postponeDeliveryProvider.get(), firebaseAnalyticsProvider.get(), myDietRefreshStateStoreProvider.get(), refreshFragmentsProvider.get(), savedStateHandleProvider.get());
  }

  public static PostponeDeliveryViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PostponeDeliveryProvider> postponeDeliveryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PostponeDeliveryViewModel_Factory(appPreferencesProvider, postponeDeliveryProvider, firebaseAnalyticsProvider, myDietRefreshStateStoreProvider, refreshFragmentsProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for a caller that already holds resolved dependencies, bypassing the
   * suppliers entirely.
   */
  public static PostponeDeliveryViewModel newInstance(AppPreferences appPreferences,
      PostponeDeliveryProvider postponeDeliveryProvider,
      FirebaseAnalytics firebaseAnalytics, MyDietRefreshStateStore myDietRefreshStateStore,
      RefreshFragments refreshFragments, SavedStateHandle savedStateHandle) {
    return new PostponeDeliveryViewModel(appPreferences, postponeDeliveryProvider, firebaseAnalytics, myDietRefreshStateStore, refreshFragments, savedStateHandle);
  }
}
