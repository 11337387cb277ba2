/*
 * Builds an AlaCarteSelectionPagerViewModel from eight dependencies. These are an
 * AlaCarteProvider, AppPreferences, the AlaCarteSelectionStore, the OpenAlaCarteMealDetailsStore,
 * OpenAlaCarteFiltersStore and OpenAlaCarteAdditionDetailsStore, an OrderStore and a
 * SavedStateHandle. Each comes from its own Provider kept from construction onward. get takes one
 * value from each provider and passes them to newInstance, which calls the view-model constructor
 * with the arguments in field order.
 */
package pl.garrofen.feature.alacarte.selection.ui.pager;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider;
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore;
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteAdditionDetailsStore;
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteFiltersStore;
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteMealDetailsStore;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AlaCarteSelectionPagerViewModel_Factory implements Factory<AlaCarteSelectionPagerViewModel> {
  /**
   * Unlike the other fields, this one is named after the dependency type, not given a Provider
   * suffix. Like them, it holds a source of values, not a value.
   */
  private final Provider<AlaCarteProvider> alaCarteProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider;

  private final Provider<OpenAlaCarteMealDetailsStore> openMealDetailsStoreProvider;

  private final Provider<OpenAlaCarteFiltersStore> openAlaCarteFiltersStoreProvider;

  private final Provider<OpenAlaCarteAdditionDetailsStore> openAlaCarteAdditionDetailsStoreProvider;

  private final Provider<OrderStore> orderStoreProvider;

  /**
   * The handle is fetched on each get just like the stores, so every view model built receives
   * whatever handle this provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores the eight providers. Nothing is read from them until get is called.
   */
  public AlaCarteSelectionPagerViewModel_Factory(Provider<AlaCarteProvider> alaCarteProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider,
      Provider<OpenAlaCarteMealDetailsStore> openMealDetailsStoreProvider,
      Provider<OpenAlaCarteFiltersStore> openAlaCarteFiltersStoreProvider,
      Provider<OpenAlaCarteAdditionDetailsStore> openAlaCarteAdditionDetailsStoreProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.alaCarteProvider = alaCarteProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.alaCarteSelectionStoreProvider = alaCarteSelectionStoreProvider;
    this.openMealDetailsStoreProvider = openMealDetailsStoreProvider;
    this.openAlaCarteFiltersStoreProvider = openAlaCarteFiltersStoreProvider;
    this.openAlaCarteAdditionDetailsStoreProvider = openAlaCarteAdditionDetailsStoreProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AlaCarteSelectionPagerViewModel get() {
    // Java evaluates the arguments from left to right, so the providers are read in constructor
    // order. If one throws, the later providers are never read and no view model is created.
    return newInstance(alaCarteProvider.get(), appPreferencesProvider.get(), alaCarteSelectionStoreProvider.get(), openMealDetailsStoreProvider.get(), openAlaCarteFiltersStoreProvider.get(), openAlaCarteAdditionDetailsStoreProvider.get(), orderStoreProvider.get(), savedStateHandleProvider.get());
  }

  public static AlaCarteSelectionPagerViewModel_Factory create(
      Provider<AlaCarteProvider> alaCarteProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider,
      Provider<OpenAlaCarteMealDetailsStore> openMealDetailsStoreProvider,
      Provider<OpenAlaCarteFiltersStore> openAlaCarteFiltersStoreProvider,
      Provider<OpenAlaCarteAdditionDetailsStore> openAlaCarteAdditionDetailsStoreProvider,
      Provider<OrderStore> orderStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Does the same as the constructor: it returns a new factory each call and reads none of the
    // providers.
    return new AlaCarteSelectionPagerViewModel_Factory(alaCarteProvider, appPreferencesProvider, alaCarteSelectionStoreProvider, openMealDetailsStoreProvider, openAlaCarteFiltersStoreProvider, openAlaCarteAdditionDetailsStoreProvider, orderStoreProvider, savedStateHandleProvider);
  }

  /**
   * Needs no providers, so callers that already hold all eight dependencies can build the view
   * model directly.
   */
  public static AlaCarteSelectionPagerViewModel newInstance(AlaCarteProvider alaCarteProvider,
      AppPreferences appPreferences, AlaCarteSelectionStore alaCarteSelectionStore,
      OpenAlaCarteMealDetailsStore openMealDetailsStore,
      OpenAlaCarteFiltersStore openAlaCarteFiltersStore,
      OpenAlaCarteAdditionDetailsStore openAlaCarteAdditionDetailsStore, OrderStore orderStore,
      SavedStateHandle savedStateHandle) {
    // The eight parameters all have different types, so putting the arguments in a different order
    // from the view-model constructor gives a compile error instead of silently swapping
    // dependencies.
    return new AlaCarteSelectionPagerViewModel(alaCarteProvider, appPreferences, alaCarteSelectionStore, openMealDetailsStore, openAlaCarteFiltersStore, openAlaCarteAdditionDetailsStore, orderStore, savedStateHandle);
  }
}
