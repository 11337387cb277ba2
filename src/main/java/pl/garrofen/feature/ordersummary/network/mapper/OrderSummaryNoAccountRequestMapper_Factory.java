/*
 * Dagger factory for OrderSummaryNoAccountRequestMapper, which needs the app preferences and an
 * OrderSummaryRequestMapper. get() resolves both providers at call time and passes them to
 * newInstance, so each call returns a new mapper built from whatever the providers supply.
 */
package pl.garrofen.feature.ordersummary.network.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrderSummaryNoAccountRequestMapper_Factory implements Factory<OrderSummaryNoAccountRequestMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OrderSummaryRequestMapper> orderSummaryRequestMapperProvider;

  public OrderSummaryNoAccountRequestMapper_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OrderSummaryRequestMapper> orderSummaryRequestMapperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.orderSummaryRequestMapperProvider = orderSummaryRequestMapperProvider;
  }

  @Override
  public OrderSummaryNoAccountRequestMapper get() {
    // AppPreferences is fetched before the request mapper, matching the constructor's parameter
    // order.
    return newInstance(appPreferencesProvider.get(), orderSummaryRequestMapperProvider.get());
  }

  public static OrderSummaryNoAccountRequestMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OrderSummaryRequestMapper> orderSummaryRequestMapperProvider) {
    return new OrderSummaryNoAccountRequestMapper_Factory(appPreferencesProvider, orderSummaryRequestMapperProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers that already hold both
   * dependencies.
   */
  public static OrderSummaryNoAccountRequestMapper newInstance(
      AppPreferences appPreferences,
      OrderSummaryRequestMapper orderSummaryRequestMapper) {
    return new OrderSummaryNoAccountRequestMapper(appPreferences, orderSummaryRequestMapper);
  }
}
