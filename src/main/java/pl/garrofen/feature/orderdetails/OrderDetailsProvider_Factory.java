/*
 * Factory that builds an OrderDetailsProvider from six dependencies. The constructor, or the
 * equivalent static create, stores one Provider for each dependency. Each get() call pulls a value
 * from every provider and passes them to newInstance, which calls the OrderDetailsProvider
 * constructor directly. Every get() therefore constructs a new OrderDetailsProvider, and whether
 * its dependencies are shared depends only on what those providers return.
 */
package pl.garrofen.feature.orderdetails;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper;
import pl.garrofen.feature.common.orders.repository.OrdersRepository;
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeature;
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrderDetailsProvider_Factory implements Factory<OrderDetailsProvider> {
  private final Provider<OrdersRepository> repositoryProvider;

  private final Provider<OrderSummaryRepository> orderSummaryRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider;

  private final Provider<OrderDetailsFeature> orderDetailsFeatureProvider;

  public OrderDetailsProvider_Factory(Provider<OrdersRepository> repositoryProvider,
      Provider<OrderSummaryRepository> orderSummaryRepositoryProvider,
      Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider,
      Provider<OrderDetailsFeature> orderDetailsFeatureProvider) {
    this.repositoryProvider = repositoryProvider;
    this.orderSummaryRepositoryProvider = orderSummaryRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.dietVariantMealUiMapperProvider = dietVariantMealUiMapperProvider;
    this.orderDetailsFeatureProvider = orderDetailsFeatureProvider;
  }

  @Override
  public OrderDetailsProvider get() {
    // Providers are resolved at call time rather than in the constructor, so a dependency is
    // obtained only when an OrderDetailsProvider is requested. The argument order here must match
    // newInstance's parameter order.
    return newInstance(repositoryProvider.get(), orderSummaryRepositoryProvider.get(), applicationProvider.get(), appPreferencesProvider.get(), dietVariantMealUiMapperProvider.get(), orderDetailsFeatureProvider.get());
  }

  public static OrderDetailsProvider_Factory create(Provider<OrdersRepository> repositoryProvider,
      Provider<OrderSummaryRepository> orderSummaryRepositoryProvider,
      Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<DietVariantMealUiMapper> dietVariantMealUiMapperProvider,
      Provider<OrderDetailsFeature> orderDetailsFeatureProvider) {
    // Static equivalent of the constructor; it adds no caching, so each call yields a separate
    // factory.
    return new OrderDetailsProvider_Factory(repositoryProvider, orderSummaryRepositoryProvider, applicationProvider, appPreferencesProvider, dietVariantMealUiMapperProvider, orderDetailsFeatureProvider);
  }

  public static OrderDetailsProvider newInstance(OrdersRepository repository,
      OrderSummaryRepository orderSummaryRepository, Application application,
      AppPreferences appPreferences, DietVariantMealUiMapper dietVariantMealUiMapper,
      OrderDetailsFeature orderDetailsFeature) {
    // Skips the providers entirely, so a caller that already holds all six dependencies can build
    // the object directly.
    return new OrderDetailsProvider(repository, orderSummaryRepository, application, appPreferences, dietVariantMealUiMapper, orderDetailsFeature);
  }
}
