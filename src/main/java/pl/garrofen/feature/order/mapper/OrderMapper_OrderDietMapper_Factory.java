/*
 * Builds OrderMapper.OrderDietMapper objects, the dependency that OrderMapper_Factory feeds into
 * OrderMapper, each constructed from an AppPreferences taken from the stored provider.
 */
package pl.garrofen.feature.order.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrderMapper_OrderDietMapper_Factory implements Factory<OrderMapper.OrderDietMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public OrderMapper_OrderDietMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public OrderMapper.OrderDietMapper get() {
    // The preferences are requested at every get, so whether two diet mappers share one
    // AppPreferences depends on how that provider is scoped.
    return newInstance(appPreferencesProvider.get());
  }

  public static OrderMapper_OrderDietMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new OrderMapper_OrderDietMapper_Factory(appPreferencesProvider);
  }

  public static OrderMapper.OrderDietMapper newInstance(AppPreferences appPreferences) {
    return new OrderMapper.OrderDietMapper(appPreferences);
  }
}
