/*
 * Builds OrderDetailsViewModel instances for Dagger from eleven providers. The constructor or
 * create stores the providers. get asks each provider for a value and passes the values, in a
 * fixed order, to newInstance, which calls the ViewModel constructor. newInstance can also be
 * called directly with ready objects, skipping the providers.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.RefreshFragments;
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.common.orders.repository.OrdersRepository;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.order.ui.OrderProvider;
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

/**
 * Implements Dagger's Factory. Each get call builds a new ViewModel, because newInstance always
 * calls the constructor and nothing is cached here.
 */
public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RefreshFragments> refreshFragmentsProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  /**
   * Named orderProvider, but it is a Provider of OrderProvider; its get() yields the OrderProvider
   * object that is passed fourth to the ViewModel.
   */
  private final Provider<OrderProvider> orderProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  private final Provider<OrdersRepository> repositoryProvider;

  /**
   * Supplies the Android Application, passed eighth, between the repository and the meal mapper.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider;

  private final Provider<OrderSummaryRepository> orderSummaryRepositoryProvider;

  /**
   * OrderDetailsFeature is the last argument in every list here. Adding a dependency means
   * extending the constructor, create, get and newInstance, all at the same position.
   */
  private final Provider<OrderDetailsFeature> orderDetailsFeatureProvider;

  public OrderDetailsViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<OrderProvider> orderProvider, Provider<OrderStore> orderStoreProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<OrdersRepository> repositoryProvider, Provider<Application> applicationProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider,
      Provider<OrderSummaryRepository> orderSummaryRepositoryProvider,
      Provider<OrderDetailsFeature> orderDetailsFeatureProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.refreshFragmentsProvider = refreshFragmentsProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.orderProvider = orderProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
    this.dietVariantMealUiMapperProvider = dietVariantMealUiMapperProvider;
    this.orderSummaryRepositoryProvider = orderSummaryRepositoryProvider;
    this.orderDetailsFeatureProvider = orderDetailsFeatureProvider;
  }

  @Override
  public OrderDetailsViewModel get() {
    // Calls each provider's get once per ViewModel, left to right, in the same order as the
    // newInstance parameters. A provider that throws stops creation before the constructor runs.
    return newInstance(appPreferencesProvider.get(), refreshFragmentsProvider.get(), googleAnalyticsEventsHelperProvider.get(), orderProvider.get(), orderStoreProvider.get(), myDietRefreshStateStoreProvider.get(), repositoryProvider.get(), applicationProvider.get(), dietVariantMealUiMapperProvider.get(), orderSummaryRepositoryProvider.get(), orderDetailsFeatureProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; no provider is asked for a value until get is
   * called.
   */
  public static OrderDetailsViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RefreshFragments> refreshFragmentsProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<OrderProvider> orderProvider, Provider<OrderStore> orderStoreProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<OrdersRepository> repositoryProvider, Provider<Application> applicationProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider,
      Provider<OrderSummaryRepository> orderSummaryRepositoryProvider,
      Provider<OrderDetailsFeature> orderDetailsFeatureProvider) {
    return new OrderDetailsViewModel_Factory(appPreferencesProvider, refreshFragmentsProvider, googleAnalyticsEventsHelperProvider, orderProvider, orderStoreProvider, myDietRefreshStateStoreProvider, repositoryProvider, applicationProvider, dietVariantMealUiMapperProvider, orderSummaryRepositoryProvider, orderDetailsFeatureProvider);
  }

  /**
   * Passes its eleven arguments unchanged, and in the same order, to the ViewModel constructor and
   * returns the new instance.
   */
  public static OrderDetailsViewModel newInstance(AppPreferences appPreferences,
      RefreshFragments refreshFragments, GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      OrderProvider orderProvider, OrderStore orderStore,
      MyDietRefreshStateStore myDietRefreshStateStore, OrdersRepository repository,
      Application application, DietVariantMealUiMapper dietVariantMealUiMapper,
      OrderSummaryRepository orderSummaryRepository, OrderDetailsFeature orderDetailsFeature) {
    return new OrderDetailsViewModel(appPreferences, refreshFragments, googleAnalyticsEventsHelper, orderProvider, orderStore, myDietRefreshStateStore, repository, application, dietVariantMealUiMapper, orderSummaryRepository, orderDetailsFeature);
  }
}
