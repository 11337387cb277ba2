/*
 * Builds AlaCarteSelectionViewModel from twelve dependencies. create keeps one provider per
 * constructor argument, and get resolves all of them in constructor order and passes the values to
 * newInstance, which calls the constructor. No result is stored, so every get() returns a new view
 * model. Whether its stores and helpers are shared with other objects depends on how those
 * providers are scoped. Since every argument type is distinct, reordering parameters anywhere in
 * the chain breaks compilation instead of miswiring.
 */
package pl.garrofen.feature.alacarte.selection.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature;
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.facebookevents.FacebookEventsHelper;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class AlaCarteSelectionViewModel_Factory implements Factory<AlaCarteSelectionViewModel> {
  /**
   * Provider fields mirror the constructor parameters one for one, and each is read only inside
   * get.
   */
  private final Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider;

  private final Provider<AlaCarteSummaryCommunicationStore> alaCarteSummaryCommunicationStoreProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<FacebookEventsHelper> facebookEventsHelperProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * The name lacks the Provider suffix its neighbours use, but the field still holds a Provider of
   * AlaCarteProvider, not an instance.
   */
  private final Provider<AlaCarteProvider> alaCarteProvider;

  /**
   * Named the same way: a Provider of DietConfigurationProvider, resolved anew on each get().
   */
  private final Provider<DietConfigurationProvider> dietConfigurationProvider;

  private final Provider<OpenAlaCarteAdditionDetailsStore> openAlaCarteAdditionDetailsStoreProvider;

  /**
   * The name omits AlaCarte but the type is OpenAlaCarteMealDetailsStore; it feeds the
   * meal-details slot of newInstance.
   */
  private final Provider<OpenAlaCarteMealDetailsStore> openMealDetailsStoreProvider;

  private final Provider<OpenAlaCarteFiltersStore> openAlaCarteFiltersStoreProvider;

  /**
   * The last constructor argument, so it is resolved after all the stores and helpers.
   */
  private final Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider;

  /**
   * The argument order here fixes the order create passes providers in. All twelve Provider types
   * differ, so a swap between two positions is rejected at compile time.
   */
  public AlaCarteSelectionViewModel_Factory(
      Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider,
      Provider<AlaCarteSummaryCommunicationStore> alaCarteSummaryCommunicationStoreProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<AlaCarteProvider> alaCarteProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<OpenAlaCarteAdditionDetailsStore> openAlaCarteAdditionDetailsStoreProvider,
      Provider<OpenAlaCarteMealDetailsStore> openMealDetailsStoreProvider,
      Provider<OpenAlaCarteFiltersStore> openAlaCarteFiltersStoreProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    this.alaCarteSelectionStoreProvider = alaCarteSelectionStoreProvider;
    this.alaCarteSummaryCommunicationStoreProvider = alaCarteSummaryCommunicationStoreProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.alaCarteProvider = alaCarteProvider;
    this.dietConfigurationProvider = dietConfigurationProvider;
    this.openAlaCarteAdditionDetailsStoreProvider = openAlaCarteAdditionDetailsStoreProvider;
    this.openMealDetailsStoreProvider = openMealDetailsStoreProvider;
    this.openAlaCarteFiltersStoreProvider = openAlaCarteFiltersStoreProvider;
    this.addToCartConfirmationFeatureProvider = addToCartConfirmationFeatureProvider;
  }

  @Override
  public AlaCarteSelectionViewModel get() {
    // All twelve providers are resolved left to right before the constructor runs. An exception
    // from any of them aborts creation, and no partly built view model exists.
    return newInstance(alaCarteSelectionStoreProvider.get(), alaCarteSummaryCommunicationStoreProvider.get(), orderStoreProvider.get(), facebookEventsHelperProvider.get(), googleAnalyticsEventsHelperProvider.get(), appPreferencesProvider.get(), alaCarteProvider.get(), dietConfigurationProvider.get(), openAlaCarteAdditionDetailsStoreProvider.get(), openMealDetailsStoreProvider.get(), openAlaCarteFiltersStoreProvider.get(), addToCartConfirmationFeatureProvider.get());
  }

  /**
   * Builds the factory once; the returned object can then be asked for view models repeatedly.
   */
  public static AlaCarteSelectionViewModel_Factory create(
      Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider,
      Provider<AlaCarteSummaryCommunicationStore> alaCarteSummaryCommunicationStoreProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<AlaCarteProvider> alaCarteProvider,
      Provider<DietConfigurationProvider> dietConfigurationProvider,
      Provider<OpenAlaCarteAdditionDetailsStore> openAlaCarteAdditionDetailsStoreProvider,
      Provider<OpenAlaCarteMealDetailsStore> openMealDetailsStoreProvider,
      Provider<OpenAlaCarteFiltersStore> openAlaCarteFiltersStoreProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    return new AlaCarteSelectionViewModel_Factory(alaCarteSelectionStoreProvider, alaCarteSummaryCommunicationStoreProvider, orderStoreProvider, facebookEventsHelperProvider, googleAnalyticsEventsHelperProvider, appPreferencesProvider, alaCarteProvider, dietConfigurationProvider, openAlaCarteAdditionDetailsStoreProvider, openMealDetailsStoreProvider, openAlaCarteFiltersStoreProvider, addToCartConfirmationFeatureProvider);
  }

  /**
   * Takes plain values instead of providers, so a caller can build the view model with
   * dependencies it created itself.
   */
  public static AlaCarteSelectionViewModel newInstance(
      AlaCarteSelectionStore alaCarteSelectionStore,
      AlaCarteSummaryCommunicationStore alaCarteSummaryCommunicationStore,
      OrderStore orderStore, FacebookEventsHelper facebookEventsHelper,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, AppPreferences appPreferences,
      AlaCarteProvider alaCarteProvider, DietConfigurationProvider dietConfigurationProvider,
      OpenAlaCarteAdditionDetailsStore openAlaCarteAdditionDetailsStore,
      OpenAlaCarteMealDetailsStore openMealDetailsStore,
      OpenAlaCarteFiltersStore openAlaCarteFiltersStore,
      AddToCartConfirmationFeature addToCartConfirmationFeature) {
    // Values pass through unchanged and in parameter order.
    return new AlaCarteSelectionViewModel(alaCarteSelectionStore, alaCarteSummaryCommunicationStore, orderStore, facebookEventsHelper, googleAnalyticsEventsHelper, appPreferences, alaCarteProvider, dietConfigurationProvider, openAlaCarteAdditionDetailsStore, openMealDetailsStore, openAlaCarteFiltersStore, addToCartConfirmationFeature);
  }
}
