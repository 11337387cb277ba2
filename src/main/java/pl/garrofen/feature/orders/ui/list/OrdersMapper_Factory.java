/*
 * Creates OrdersMapper objects, each built from the AppPreferences value that the stored provider
 * returns at that moment.
 */
package pl.garrofen.feature.orders.ui.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrdersMapper_Factory implements Factory<OrdersMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public OrdersMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Builds a new mapper on every call; newInstance does the same from an AppPreferences value the
   * caller already holds.
   */
  @Override
  public OrdersMapper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static OrdersMapper_Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new OrdersMapper_Factory(appPreferencesProvider);
  }

  public static OrdersMapper newInstance(AppPreferences appPreferences) {
    return new OrdersMapper(appPreferences);
  }
}
