/*
 * Creates ChooseCaloricViewModel objects from eight dependencies: the caloric provider, the
 * select-meals and order stores, three analytics helpers, the adapter manager and app preferences.
 * The constructor only stores the eight providers. Each get resolves them in a fixed order and
 * passes the values to newInstance, which calls the view model constructor positionally. No
 * instance is cached, so each get produces a new view model.
 */
package pl.garrofen.feature.choosecaloric.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.choosecaloric.ui.util.ChooseCaloricAdapterManager;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.facebookevents.FacebookEventsHelper;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseCaloricViewModel_Factory implements Factory<ChooseCaloricViewModel> {
  // The ChooseCaloricProvider type built by ChooseCaloricProvider_Factory is the type supplied
  // here.
  private final Provider<ChooseCaloricProvider> chooseCaloricProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FacebookEventsHelper> facebookEventsHelperProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<ChooseCaloricAdapterManager> adapterManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  // Storing the providers instead of their values defers every lookup until a view model is
  // actually requested.
  public ChooseCaloricViewModel_Factory(Provider<ChooseCaloricProvider> chooseCaloricProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<ChooseCaloricAdapterManager> adapterManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.chooseCaloricProvider = chooseCaloricProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.adapterManagerProvider = adapterManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ChooseCaloricViewModel get() {
    // The order of the eight get calls matches the order of newInstance's parameters, so
    // reordering one side without the other would hand a value to the wrong parameter or fail to
    // type-check.
    return newInstance(chooseCaloricProvider.get(), selectMealsStoreProvider.get(), orderStoreProvider.get(), firebaseAnalyticsProvider.get(), facebookEventsHelperProvider.get(), googleAnalyticsEventsHelperProvider.get(), adapterManagerProvider.get(), appPreferencesProvider.get());
  }

  // Static counterpart of the constructor with the same eight providers in the same order.
  public static ChooseCaloricViewModel_Factory create(
      Provider<ChooseCaloricProvider> chooseCaloricProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<ChooseCaloricAdapterManager> adapterManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ChooseCaloricViewModel_Factory(chooseCaloricProvider, selectMealsStoreProvider, orderStoreProvider, firebaseAnalyticsProvider, facebookEventsHelperProvider, googleAnalyticsEventsHelperProvider, adapterManagerProvider, appPreferencesProvider);
  }

  // Lets the view model be built from resolved values without providers; arguments go straight to
  // the constructor in this order.
  public static ChooseCaloricViewModel newInstance(ChooseCaloricProvider chooseCaloricProvider,
      SelectMealsStore selectMealsStore, OrderStore orderStore,
      FirebaseAnalytics firebaseAnalytics, FacebookEventsHelper facebookEventsHelper,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      ChooseCaloricAdapterManager adapterManager, AppPreferences appPreferences) {
    return new ChooseCaloricViewModel(chooseCaloricProvider, selectMealsStore, orderStore, firebaseAnalytics, facebookEventsHelper, googleAnalyticsEventsHelper, adapterManager, appPreferences);
  }
}
