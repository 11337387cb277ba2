/*
 * Builds DeliveryZonedAddressDetailsViewModel instances for Dagger from fifteen injected
 * dependencies. The constructor, or the static create, only stores one Provider per dependency.
 * Nothing is resolved until get() runs. get() then pulls a value from every provider and hands
 * them to newInstance, which calls the view model constructor. newInstance can also be called
 * directly with ready objects, bypassing the providers. The stored providers are the only state,
 * and they are final.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature;
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider;
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore;
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper;
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature;
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryAddressRequestUiMapper;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper;
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsProvider;
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider;
import pl.garrofen.feature.order.OrderFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

/**
 * Each call to get() yields a new view model. Whether its fifteen dependencies are fresh or shared
 * with other view models depends on how their providers are scoped.
 */
public final class DeliveryZonedAddressDetailsViewModel_Factory implements Factory<DeliveryZonedAddressDetailsViewModel> {
  /**
   * Providers are kept rather than resolved values. A dependency is obtained only when a view
   * model is actually built, never when the factory is created.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeliveryTypeFeature> deliveryTypeFeatureProvider;

  private final Provider<DeliveryAddressDetailsProvider> deliveryAddressDetailsProvider;

  private final Provider<DeliveryZonedAddressDetailsProvider> deliveryZonedAddressDetailsProvider;

  private final Provider<DeliveryAddressRequestUiMapper> addressRequestMapperProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<SelectedDeliveryAddressMapper> selectedDeliveryAddressMapperProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider;

  /**
   * The SavedStateHandle arrives through a provider like every other dependency, so it is read at
   * get() time, not when the factory is made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DietConfigurationProvider> dietConfigurationProvider;

  private final Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider;

  private final Provider<OrderFeature> orderFeatureProvider;

  private final Provider<AlaCarteProvider> alaCarteProvider;

  private final Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider;

  /**
   * Stores each provider in the field of the same role without calling it. A null provider is not
   * checked here; it fails with a NullPointerException only once get() dereferences it.
   */
  public DeliveryZonedAddressDetailsViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryTypeFeature> deliveryTypeFeatureProvider,
      Provider<DeliveryAddressDetailsProvider> deliveryAddressDetailsProvider,
      Provider<DeliveryZonedAddressDetailsProvider> deliveryZonedAddressDetailsProvider,
      Provider<DeliveryAddressRequestUiMapper> addressRequestMapperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<SelectedDeliveryAddressMapper> selectedDeliveryAddressMapperProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider,
      Provider<OrderFeature> orderFeatureProvider, Provider<AlaCarteProvider> alaCarteProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.deliveryTypeFeatureProvider = deliveryTypeFeatureProvider;
    this.deliveryAddressDetailsProvider = deliveryAddressDetailsProvider;
    this.deliveryZonedAddressDetailsProvider = deliveryZonedAddressDetailsProvider;
    this.addressRequestMapperProvider = addressRequestMapperProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.selectedDeliveryAddressMapperProvider = selectedDeliveryAddressMapperProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.chooseDeliveryAddressStoreProvider = chooseDeliveryAddressStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dietConfigurationProvider = dietConfigurationProvider;
    this.chooseADeliveryAddressHelperProvider = chooseADeliveryAddressHelperProvider;
    this.orderFeatureProvider = orderFeatureProvider;
    this.alaCarteProvider = alaCarteProvider;
    this.addToCartConfirmationFeatureProvider = addToCartConfirmationFeatureProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in the order of the
   * view model constructor's parameters. If one provider throws, the ones after it are never asked
   * and no view model is created.
   */
  @Override
  public DeliveryZonedAddressDetailsViewModel get() {
    return newInstance(appPreferencesProvider.get(), deliveryTypeFeatureProvider.get(), deliveryAddressDetailsProvider.get(), deliveryZonedAddressDetailsProvider.get(), addressRequestMapperProvider.get(), googleAnalyticsEventsHelperProvider.get(), selectedDeliveryAddressMapperProvider.get(), orderStoreProvider.get(), chooseDeliveryAddressStoreProvider.get(), savedStateHandleProvider.get(), dietConfigurationProvider.get(), chooseADeliveryAddressHelperProvider.get(), orderFeatureProvider.get(), alaCarteProvider.get(), addToCartConfirmationFeatureProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It returns a new factory on every call,
   * unlike the factories with no dependencies, which return one shared instance.
   */
  public static DeliveryZonedAddressDetailsViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeliveryTypeFeature> deliveryTypeFeatureProvider,
      Provider<DeliveryAddressDetailsProvider> deliveryAddressDetailsProvider,
      Provider<DeliveryZonedAddressDetailsProvider> deliveryZonedAddressDetailsProvider,
      Provider<DeliveryAddressRequestUiMapper> addressRequestMapperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<SelectedDeliveryAddressMapper> selectedDeliveryAddressMapperProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<ChooseDeliveryAddressStore> chooseDeliveryAddressStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<ChooseADeliveryAddressHelper> chooseADeliveryAddressHelperProvider,
      Provider<OrderFeature> orderFeatureProvider, Provider<AlaCarteProvider> alaCarteProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    return new DeliveryZonedAddressDetailsViewModel_Factory(appPreferencesProvider, deliveryTypeFeatureProvider, deliveryAddressDetailsProvider, deliveryZonedAddressDetailsProvider, addressRequestMapperProvider, googleAnalyticsEventsHelperProvider, selectedDeliveryAddressMapperProvider, orderStoreProvider, chooseDeliveryAddressStoreProvider, savedStateHandleProvider, dietConfigurationProvider, chooseADeliveryAddressHelperProvider, orderFeatureProvider, alaCarteProvider, addToCartConfirmationFeatureProvider);
  }

  /**
   * The argument order here must match the view model constructor exactly. All fifteen parameter
   * types differ, so after an edit to that constructor a mismatch is a compile error rather than a
   * silent swap of two values.
   */
  public static DeliveryZonedAddressDetailsViewModel newInstance(AppPreferences appPreferences,
      DeliveryTypeFeature deliveryTypeFeature,
      DeliveryAddressDetailsProvider deliveryAddressDetailsProvider,
      DeliveryZonedAddressDetailsProvider deliveryZonedAddressDetailsProvider,
      DeliveryAddressRequestUiMapper addressRequestMapper,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      SelectedDeliveryAddressMapper selectedDeliveryAddressMapper, OrderStore orderStore,
      ChooseDeliveryAddressStore chooseDeliveryAddressStore, SavedStateHandle savedStateHandle,
      DietConfigurationProvider dietConfigurationProvider,
      ChooseADeliveryAddressHelper chooseADeliveryAddressHelper, OrderFeature orderFeature,
      AlaCarteProvider alaCarteProvider,
      AddToCartConfirmationFeature addToCartConfirmationFeature) {
    // No argument is checked for null here; the view model constructor receives each value exactly
    // as given.
    return new DeliveryZonedAddressDetailsViewModel(appPreferences, deliveryTypeFeature, deliveryAddressDetailsProvider, deliveryZonedAddressDetailsProvider, addressRequestMapper, googleAnalyticsEventsHelper, selectedDeliveryAddressMapper, orderStore, chooseDeliveryAddressStore, savedStateHandle, dietConfigurationProvider, chooseADeliveryAddressHelper, orderFeature, alaCarteProvider, addToCartConfirmationFeature);
  }
}
