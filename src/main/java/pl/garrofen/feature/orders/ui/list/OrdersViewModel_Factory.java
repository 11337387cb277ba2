/*
 * Creates OrdersViewModel objects from four dependencies: the OrdersProvider, a RefreshFragments
 * object, the analytics events helper and the bottom navigation view model. get resolves each
 * provider in that order and forwards the values to newInstance, which calls the constructor, so
 * every call yields a new view model.
 */
package pl.garrofen.feature.orders.ui.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.RefreshFragments;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  /**
   * Stored providers are resolved only inside get, once per call.
   */
  private final Provider<OrdersProvider> ordersProvider;

  private final Provider<RefreshFragments> refreshFragmentsProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<BottomNavigationActivityViewModel> bottomNavigationActivityViewModelProvider;

  public OrdersViewModel_Factory(Provider<OrdersProvider> ordersProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationActivityViewModelProvider) {
    this.ordersProvider = ordersProvider;
    this.refreshFragmentsProvider = refreshFragmentsProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.bottomNavigationActivityViewModelProvider = bottomNavigationActivityViewModelProvider;
  }

  @Override
  public OrdersViewModel get() {
    // If any provider throws, no view model is built and the exception reaches the caller.
    return newInstance(ordersProvider.get(), refreshFragmentsProvider.get(), googleAnalyticsEventsHelperProvider.get(), bottomNavigationActivityViewModelProvider.get());
  }

  public static OrdersViewModel_Factory create(Provider<OrdersProvider> ordersProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationActivityViewModelProvider) {
    return new OrdersViewModel_Factory(ordersProvider, refreshFragmentsProvider, googleAnalyticsEventsHelperProvider, bottomNavigationActivityViewModelProvider);
  }

  /**
   * Lets a caller that already holds the four values build a view model without providers;
   * arguments reach the constructor in the same order.
   */
  public static OrdersViewModel newInstance(OrdersProvider ordersProvider,
      RefreshFragments refreshFragments,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      BottomNavigationActivityViewModel bottomNavigationActivityViewModel) {
    return new OrdersViewModel(ordersProvider, refreshFragments, googleAnalyticsEventsHelper, bottomNavigationActivityViewModel);
  }
}
