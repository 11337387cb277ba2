/*
 * Builds OrderSummaryBottomSheetViewModel for Dagger from an AppPreferences provider and an
 * OrderSummaryStore provider. get resolves both and passes them to newInstance, which calls the
 * constructor, so each get returns a new view model.
 */
package pl.garrofen.feature.ordersummary.ui.bottomsheet;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.ordersummary.OrderSummaryStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrderSummaryBottomSheetViewModel_Factory implements Factory<OrderSummaryBottomSheetViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OrderSummaryStore> orderSummaryStoreProvider;

  public OrderSummaryBottomSheetViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<OrderSummaryStore> orderSummaryStoreProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.orderSummaryStoreProvider = orderSummaryStoreProvider;
  }

  @Override
  public OrderSummaryBottomSheetViewModel get() {
    // Asks the providers in constructor order, preferences first and then the store; if the first
    // throws, the second is never asked.
    return newInstance(appPreferencesProvider.get(), orderSummaryStoreProvider.get());
  }

  public static OrderSummaryBottomSheetViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OrderSummaryStore> orderSummaryStoreProvider) {
    return new OrderSummaryBottomSheetViewModel_Factory(appPreferencesProvider, orderSummaryStoreProvider);
  }

  /**
   * Takes ready objects instead of providers, so a caller can build the view model with its own
   * instances.
   */
  public static OrderSummaryBottomSheetViewModel newInstance(AppPreferences appPreferences,
      OrderSummaryStore orderSummaryStore) {
    return new OrderSummaryBottomSheetViewModel(appPreferences, orderSummaryStore);
  }
}
