/*
 * Builds AutoPayProvider instances for dependency injection. It holds providers for the
 * repository, the request and result mappers, the order-summary result mapper and the app
 * preferences. get resolves all five and passes them to newInstance, which calls the constructor
 * in the same argument order. create is the static entry point that wraps the providers without
 * resolving them.
 */
package pl.garrofen.feature.autopay.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.autopay.repository.AutoPayRepository;
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AutoPayProvider_Factory implements Factory<AutoPayProvider> {
  private final Provider<AutoPayRepository> autoPayRepositoryProvider;

  private final Provider<AutoPayRequestMapper> requestMapperProvider;

  private final Provider<AutoPayResultMapper> resultMapperProvider;

  private final Provider<OrderSummaryOrderResultMapper> orderResultMapperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AutoPayProvider_Factory(Provider<AutoPayRepository> autoPayRepositoryProvider,
      Provider<AutoPayRequestMapper> requestMapperProvider,
      Provider<AutoPayResultMapper> resultMapperProvider,
      Provider<OrderSummaryOrderResultMapper> orderResultMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.autoPayRepositoryProvider = autoPayRepositoryProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.resultMapperProvider = resultMapperProvider;
    this.orderResultMapperProvider = orderResultMapperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AutoPayProvider get() {
    // Every call resolves all five providers again and builds a new AutoPayProvider; the scope of
    // each binding decides whether the dependencies are shared between calls.
    return newInstance(autoPayRepositoryProvider.get(), requestMapperProvider.get(), resultMapperProvider.get(), orderResultMapperProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Creates a new factory on every call, with no caching of the factory itself.
   */
  public static AutoPayProvider_Factory create(
      Provider<AutoPayRepository> autoPayRepositoryProvider,
      Provider<AutoPayRequestMapper> requestMapperProvider,
      Provider<AutoPayResultMapper> resultMapperProvider,
      Provider<OrderSummaryOrderResultMapper> orderResultMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AutoPayProvider_Factory(autoPayRepositoryProvider, requestMapperProvider, resultMapperProvider, orderResultMapperProvider, appPreferencesProvider);
  }

  /**
   * Argument order must match the AutoPayProvider constructor: repository, request mapper, result
   * mapper, order result mapper, preferences.
   */
  public static AutoPayProvider newInstance(AutoPayRepository autoPayRepository,
      AutoPayRequestMapper requestMapper, AutoPayResultMapper resultMapper,
      OrderSummaryOrderResultMapper orderResultMapper, AppPreferences appPreferences) {
    return new AutoPayProvider(autoPayRepository, requestMapper, resultMapper, orderResultMapper, appPreferences);
  }
}
