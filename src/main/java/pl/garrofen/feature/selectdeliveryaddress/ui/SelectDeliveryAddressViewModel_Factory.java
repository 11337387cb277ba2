/*
 * Supplies SelectDeliveryAddressViewModel objects with the eleven collaborators their constructor
 * takes, from order and address stores to analytics and saved state. The factory holds eleven
 * providers, whether it is built directly or through create. Each get() resolves every provider
 * and passes the results to newInstance, the only place the constructor is called. Callers that
 * already hold the resolved objects can call newInstance and skip the providers. The argument
 * order is the same in the constructor, create, get and newInstance, and must keep matching the
 * view model's constructor.
 */
package pl.garrofen.feature.selectdeliveryaddress.ui;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature;
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider;
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore;
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper;
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressProvider;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider;
import pl.garrofen.feature.order.OrderFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class SelectDeliveryAddressViewModel_Factory implements Factory<SelectDeliveryAddressViewModel> {
  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<ChooseADeliveryAddressProvider> chooseADeliveryAddressProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider;

  private final Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider;

  private final Provider<DietConfigurationProvider> dietConfigurationProvider;

  private final Provider<OrderFeature> orderFeatureProvider;

  private final Provider<AlaCarteProvider> alaCarteProvider;

  private final Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider;

  /**
   * The SavedStateHandle is resolved like every other dependency. It comes from the graph at the
   * moment get() runs, not when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores the providers. Nothing is resolved here, so building the factory cannot fail on a
   * missing or failing dependency.
   */
  public SelectDeliveryAddressViewModel_Factory(Provider<OrderStore> orderStoreProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ChooseADeliveryAddressProvider> chooseADeliveryAddressProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<OrderFeature> orderFeatureProvider, Provider<AlaCarteProvider> alaCarteProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.orderStoreProvider = orderStoreProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.chooseADeliveryAddressProvider = chooseADeliveryAddressProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.chooseDeliveryAddressStoreProvider = chooseDeliveryAddressStoreProvider;
    this.chooseADeliveryAddressHelperProvider = chooseADeliveryAddressHelperProvider;
    this.dietConfigurationProvider = dietConfigurationProvider;
    this.orderFeatureProvider = orderFeatureProvider;
    this.alaCarteProvider = alaCarteProvider;
    this.addToCartConfirmationFeatureProvider = addToCartConfirmationFeatureProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SelectDeliveryAddressViewModel get() {
    // All eleven providers are queried on every call, in declaration order. If any of them throws,
    // no view model is created and the exception propagates. Nothing is cached, so two calls
    // always yield two separate view models.
    return newInstance(orderStoreProvider.get(), firebaseAnalyticsProvider.get(), chooseADeliveryAddressProvider.get(), appPreferencesProvider.get(), chooseDeliveryAddressStoreProvider.get(), chooseADeliveryAddressHelperProvider.get(), dietConfigurationProvider.get(), orderFeatureProvider.get(), alaCarteProvider.get(), addToCartConfirmationFeatureProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor. It adds no checks and leaves the providers unresolved
   * until get() is called.
   */
  public static SelectDeliveryAddressViewModel_Factory create(
      Provider<OrderStore> orderStoreProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ChooseADeliveryAddressProvider> chooseADeliveryAddressProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<OrderFeature> orderFeatureProvider, Provider<AlaCarteProvider> alaCarteProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SelectDeliveryAddressViewModel_Factory(orderStoreProvider, firebaseAnalyticsProvider, chooseADeliveryAddressProvider, appPreferencesProvider, chooseDeliveryAddressStoreProvider, chooseADeliveryAddressHelperProvider, dietConfigurationProvider, orderFeatureProvider, alaCarteProvider, addToCartConfirmationFeatureProvider, savedStateHandleProvider);
  }

  /**
   * Several parameters have similar names, such as ChooseADeliveryAddressProvider,
   * ChooseDeliveryAddressStore and ChooseADeliveryAddressHelper. All eleven parameter types
   * differ, though, so a misordered argument fails to compile instead of silently swapping two
   * dependencies.
   */
  public static SelectDeliveryAddressViewModel newInstance(OrderStore orderStore,
      FirebaseAnalytics firebaseAnalytics,
      ChooseADeliveryAddressProvider chooseADeliveryAddressProvider,
      AppPreferences appPreferences,
      ChooseDeliveryAddressStore chooseDeliveryAddressStore,
      ChooseADeliveryAddressHelper chooseADeliveryAddressHelper,
      DietConfigurationProvider dietConfigurationProvider, OrderFeature orderFeature,
      AlaCarteProvider alaCarteProvider,
      AddToCartConfirmationFeature addToCartConfirmationFeature,
      SavedStateHandle savedStateHandle) {
    return new SelectDeliveryAddressViewModel(orderStore, firebaseAnalytics, chooseADeliveryAddressProvider, appPreferences, chooseDeliveryAddressStore, chooseADeliveryAddressHelper, dietConfigurationProvider, orderFeature, alaCarteProvider, addToCartConfirmationFeature, savedStateHandle);
  }
}
