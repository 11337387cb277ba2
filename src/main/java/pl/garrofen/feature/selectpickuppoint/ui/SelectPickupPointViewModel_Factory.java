/*
 * Builds SelectPickupPointViewModel from twelve dependencies, among them the pickup point
 * provider, Firebase Analytics, the order and delivery-address stores, diet configuration, the
 * saved-state handle and app preferences. The factory holds one provider per dependency. get
 * resolves all twelve and passes them to newInstance, which forwards them to the constructor in
 * the same order. create builds the factory from providers, and newInstance builds the view model
 * from values already in hand.
 */
package pl.garrofen.feature.selectpickuppoint.ui;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature;
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider;
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore;
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsProvider;
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider;
import pl.garrofen.feature.order.OrderFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class SelectPickupPointViewModel_Factory implements Factory<SelectPickupPointViewModel> {
  /**
   * Supplies the SelectPickupPointProvider. The field name mentions an address provider, but the
   * type is the pickup point provider.
   */
  private final Provider<SelectPickupPointProvider> selectPickupAddressProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider;

  private final Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider;

  private final Provider<DietConfigurationProvider> dietConfigurationProvider;

  private final Provider<OrderFeature> orderFeatureProvider;

  /**
   * In Hilt, SavedStateHandle is bound in the view-model component, so this provider yields the
   * handle that belongs to the view model being built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeliveryZonedAddressDetailsProvider> deliveryZonedAddressDetailsProvider;

  private final Provider<AlaCarteProvider> alaCarteProvider;

  private final Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider;

  /**
   * The constructor only stores the providers. Nothing is resolved until get is called, so
   * building the factory creates no dependencies.
   */
  public SelectPickupPointViewModel_Factory(
      Provider<SelectPickupPointProvider> selectPickupAddressProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<OrderFeature> orderFeatureProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryZonedAddressDetailsProvider> deliveryZonedAddressDetailsProvider,
      Provider<AlaCarteProvider> alaCarteProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    this.selectPickupAddressProvider = selectPickupAddressProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.chooseDeliveryAddressStoreProvider = chooseDeliveryAddressStoreProvider;
    this.chooseADeliveryAddressHelperProvider = chooseADeliveryAddressHelperProvider;
    this.dietConfigurationProvider = dietConfigurationProvider;
    this.orderFeatureProvider = orderFeatureProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.deliveryZonedAddressDetailsProvider = deliveryZonedAddressDetailsProvider;
    this.alaCarteProvider = alaCarteProvider;
    this.addToCartConfirmationFeatureProvider = addToCartConfirmationFeatureProvider;
  }

  @Override
  public SelectPickupPointViewModel get() {
    // Each call resolves all twelve providers in field order and returns a new view model.
    // Unscoped providers therefore give each view model its own instances, while scoped ones share
    // theirs.
    return newInstance(selectPickupAddressProvider.get(), firebaseAnalyticsProvider.get(), orderStoreProvider.get(), chooseDeliveryAddressStoreProvider.get(), chooseADeliveryAddressHelperProvider.get(), dietConfigurationProvider.get(), orderFeatureProvider.get(), savedStateHandleProvider.get(), appPreferencesProvider.get(), deliveryZonedAddressDetailsProvider.get(), alaCarteProvider.get(), addToCartConfirmationFeatureProvider.get());
  }

  /**
   * This static entry point wraps the twelve providers in a factory without checking them, so a
   * null provider fails only when get runs and calls it.
   */
  public static SelectPickupPointViewModel_Factory create(
      Provider<SelectPickupPointProvider> selectPickupAddressProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<OrderFeature> orderFeatureProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryZonedAddressDetailsProvider> deliveryZonedAddressDetailsProvider,
      Provider<AlaCarteProvider> alaCarteProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    return new SelectPickupPointViewModel_Factory(selectPickupAddressProvider, firebaseAnalyticsProvider, orderStoreProvider, chooseDeliveryAddressStoreProvider, chooseADeliveryAddressHelperProvider, dietConfigurationProvider, orderFeatureProvider, savedStateHandleProvider, appPreferencesProvider, deliveryZonedAddressDetailsProvider, alaCarteProvider, addToCartConfirmationFeatureProvider);
  }

  /**
   * Builds the view model from already resolved values, for callers that hold them directly. The
   * parameter order mirrors both the constructor and get.
   */
  public static SelectPickupPointViewModel newInstance(
      SelectPickupPointProvider selectPickupAddressProvider,
      FirebaseAnalytics firebaseAnalytics, OrderStore orderStore,
      ChooseDeliveryAddressStore chooseDeliveryAddressStore,
      ChooseADeliveryAddressHelper chooseADeliveryAddressHelper,
      DietConfigurationProvider dietConfigurationProvider, OrderFeature orderFeature,
      SavedStateHandle savedStateHandle, AppPreferences appPreferences,
      DeliveryZonedAddressDetailsProvider deliveryZonedAddressDetailsProvider,
      AlaCarteProvider alaCarteProvider,
      AddToCartConfirmationFeature addToCartConfirmationFeature) {
    return new SelectPickupPointViewModel(selectPickupAddressProvider, firebaseAnalytics, orderStore, chooseDeliveryAddressStore, chooseADeliveryAddressHelper, dietConfigurationProvider, orderFeature, savedStateHandle, appPreferences, deliveryZonedAddressDetailsProvider, alaCarteProvider, addToCartConfirmationFeature);
  }
}
