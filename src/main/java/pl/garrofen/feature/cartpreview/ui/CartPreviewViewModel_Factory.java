/*
 * Dagger factory for CartPreviewViewModel. It holds providers for the order store, app preferences
 * and diet mapper; each get() call pulls one value from every provider and passes them to
 * newInstance, which builds a fresh view model. create() does the same wiring as the constructor,
 * and newInstance lets code that already has the values skip the providers.
 */
package pl.garrofen.feature.cartpreview.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.cartpreview.mapper.CartPreviewDietMapper;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class CartPreviewViewModel_Factory implements Factory<CartPreviewViewModel> {
  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CartPreviewDietMapper> cartPreviewDietMapperProvider;

  public CartPreviewViewModel_Factory(Provider<OrderStore> orderStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CartPreviewDietMapper> cartPreviewDietMapperProvider) {
    this.orderStoreProvider = orderStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.cartPreviewDietMapperProvider = cartPreviewDietMapperProvider;
  }

  @Override
  public CartPreviewViewModel get() {
    // Providers are read at call time, not at construction, so each view model gets whatever they
    // return right then, taken in store, preferences, mapper order.
    return newInstance(orderStoreProvider.get(), appPreferencesProvider.get(), cartPreviewDietMapperProvider.get());
  }

  public static CartPreviewViewModel_Factory create(Provider<OrderStore> orderStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CartPreviewDietMapper> cartPreviewDietMapperProvider) {
    return new CartPreviewViewModel_Factory(orderStoreProvider, appPreferencesProvider, cartPreviewDietMapperProvider);
  }

  public static CartPreviewViewModel newInstance(OrderStore orderStore,
      AppPreferences appPreferences, CartPreviewDietMapper cartPreviewDietMapper) {
    return new CartPreviewViewModel(orderStore, appPreferences, cartPreviewDietMapper);
  }
}
