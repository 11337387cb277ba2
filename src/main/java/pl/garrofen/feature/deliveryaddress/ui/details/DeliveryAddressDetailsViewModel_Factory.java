/*
 * Builds DeliveryAddressDetailsViewModel instances for Dagger from fifteen Provider handles
 * covering preferences, address and delivery area lookups, analytics, mappers, order and cart
 * state, diet configuration and the ViewModel's SavedStateHandle. create() packs the fifteen
 * handles into a factory, and get() resolves each one once and forwards the results to
 * newInstance, which calls the ViewModel constructor with them in the same order. Nothing is
 * resolved when the factory is built, so every dependency is fetched lazily at the moment a
 * ViewModel is requested. Each get() call builds a separate ViewModel; whether the dependencies it
 * receives are shared with other ViewModels depends on their scoping.
 */
package pl.garrofen.feature.deliveryaddress.ui.details;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature;
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider;
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore;
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper;
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAreaPlacesMapper;
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider;
import pl.garrofen.feature.order.OrderFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class DeliveryAddressDetailsViewModel_Factory implements Factory<DeliveryAddressDetailsViewModel> {
  /**
   * Some fields drop the usual suffix, so deliveryAddressDetailsProvider, deliveryAreasProvider,
   * dietConfigurationProvider and alaCarteProvider are Provider handles wrapping types that are
   * themselves named Provider; calling get() on the field yields the object the ViewModel uses.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeliveryAddressDetailsProvider> deliveryAddressDetailsProvider;

  private final Provider<DeliveryAreasProvider> deliveryAreasProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<DeliveryAreaPlacesMapper> deliveryAreaPlacesMapperProvider;

  private final Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider;

  /**
   * SavedStateHandle comes through a provider like the other dependencies, so each ViewModel
   * receives the handle from the component it is created in rather than one fixed at factory
   * construction.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SelectedDeliveryAddressMapper> selectedDeliveryAddressMapperProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<DietConfigurationProvider> dietConfigurationProvider;

  private final Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider;

  private final Provider<OrderFeature> orderFeatureProvider;

  private final Provider<AlaCarteProvider> alaCarteProvider;

  private final Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider;

  /**
   * Stores the handles only; the constructor asks none of them for a value, so a missing binding
   * only shows up when get() runs.
   */
  public DeliveryAddressDetailsViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryAddressDetailsProvider> deliveryAddressDetailsProvider,
      Provider<DeliveryAreasProvider> deliveryAreasProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<DeliveryAreaPlacesMapper> deliveryAreaPlacesMapperProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SelectedDeliveryAddressMapper> selectedDeliveryAddressMapperProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider,
      Provider<OrderFeature> orderFeatureProvider, Provider<AlaCarteProvider> alaCarteProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.deliveryAddressDetailsProvider = deliveryAddressDetailsProvider;
    this.deliveryAreasProvider = deliveryAreasProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.deliveryAreaPlacesMapperProvider = deliveryAreaPlacesMapperProvider;
    this.chooseDeliveryAddressStoreProvider = chooseDeliveryAddressStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.selectedDeliveryAddressMapperProvider = selectedDeliveryAddressMapperProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.dietConfigurationProvider = dietConfigurationProvider;
    this.chooseADeliveryAddressHelperProvider = chooseADeliveryAddressHelperProvider;
    this.orderFeatureProvider = orderFeatureProvider;
    this.alaCarteProvider = alaCarteProvider;
    this.addToCartConfirmationFeatureProvider = addToCartConfirmationFeatureProvider;
  }

  @Override
  public DeliveryAddressDetailsViewModel get() {
    // Resolves the fifteen providers left to right in the constructor's parameter order and builds
    // exactly one ViewModel per call. For example, two get() calls ask orderStoreProvider twice,
    // and the two ViewModels share one OrderStore only if that binding is scoped. If any provider
    // throws, the providers after it are not asked and no ViewModel is built. Adding a constructor
    // parameter means changing the fields, this constructor, create, get and newInstance together,
    // keeping the same order in each.
    return newInstance(appPreferencesProvider.get(), deliveryAddressDetailsProvider.get(), deliveryAreasProvider.get(), firebaseAnalyticsProvider.get(), googleAnalyticsEventsHelperProvider.get(), deliveryAreaPlacesMapperProvider.get(), chooseDeliveryAddressStoreProvider.get(), savedStateHandleProvider.get(), selectedDeliveryAddressMapperProvider.get(), orderStoreProvider.get(), dietConfigurationProvider.get(), chooseADeliveryAddressHelperProvider.get(), orderFeatureProvider.get(), alaCarteProvider.get(), addToCartConfirmationFeatureProvider.get());
  }

  /**
   * Static entry point that takes the same fifteen handles in the same order as the constructor
   * and returns a new factory each time it is called.
   */
  public static DeliveryAddressDetailsViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryAddressDetailsProvider> deliveryAddressDetailsProvider,
      Provider<DeliveryAreasProvider> deliveryAreasProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<DeliveryAreaPlacesMapper> deliveryAreaPlacesMapperProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SelectedDeliveryAddressMapper> selectedDeliveryAddressMapperProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider,
      Provider<OrderFeature> orderFeatureProvider, Provider<AlaCarteProvider> alaCarteProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    return new DeliveryAddressDetailsViewModel_Factory(appPreferencesProvider, deliveryAddressDetailsProvider, deliveryAreasProvider, firebaseAnalyticsProvider, googleAnalyticsEventsHelperProvider, deliveryAreaPlacesMapperProvider, chooseDeliveryAddressStoreProvider, savedStateHandleProvider, selectedDeliveryAddressMapperProvider, orderStoreProvider, dietConfigurationProvider, chooseADeliveryAddressHelperProvider, orderFeatureProvider, alaCarteProvider, addToCartConfirmationFeatureProvider);
  }

  /**
   * Creates the ViewModel straight from already resolved values, bypassing the providers; the
   * arguments reach the constructor unchanged and in the same positions, with no null or
   * consistency checks added here.
   */
  public static DeliveryAddressDetailsViewModel newInstance(AppPreferences appPreferences,
      DeliveryAddressDetailsProvider deliveryAddressDetailsProvider,
      DeliveryAreasProvider deliveryAreasProvider, FirebaseAnalytics firebaseAnalytics,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      DeliveryAreaPlacesMapper deliveryAreaPlacesMapper,
      ChooseDeliveryAddressStore chooseDeliveryAddressStore, SavedStateHandle savedStateHandle,
      SelectedDeliveryAddressMapper selectedDeliveryAddressMapper, OrderStore orderStore,
      DietConfigurationProvider dietConfigurationProvider,
      ChooseADeliveryAddressHelper chooseADeliveryAddressHelper, OrderFeature orderFeature,
      AlaCarteProvider alaCarteProvider, AddToCartConfirmationFeature addToCartConfirmationFeature) {
    return new DeliveryAddressDetailsViewModel(appPreferences, deliveryAddressDetailsProvider, deliveryAreasProvider, firebaseAnalytics, googleAnalyticsEventsHelper, deliveryAreaPlacesMapper, chooseDeliveryAddressStore, savedStateHandle, selectedDeliveryAddressMapper, orderStore, dietConfigurationProvider, chooseADeliveryAddressHelper, orderFeature, alaCarteProvider, addToCartConfirmationFeature);
  }
}
