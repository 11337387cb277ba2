/*
 * Builds DietDetailsProvider objects for Dagger. The factory keeps four providers. On each get()
 * it pulls an orders repository, a diet configuration repository, a mapper and app preferences,
 * and hands them to the DietDetailsProvider constructor through newInstance. create wraps the
 * providers, and newInstance lets callers that already hold the instances build one directly.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.orders.repository.OrdersRepository;
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository;
import pl.garrofen.feature.orderdetails.ui.dietdetails.mapper.DietDetailsMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class DietDetailsProvider_Factory implements Factory<DietDetailsProvider> {
  /**
   * Supplies the OrdersRepository that becomes the first constructor argument.
   */
  private final Provider<OrdersRepository> repositoryProvider;

  private final Provider<DietConfigurationRepository> dietConfigurationRepositoryProvider;

  private final Provider<DietDetailsMapper> dietDetailsMapperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public DietDetailsProvider_Factory(Provider<OrdersRepository> repositoryProvider,
      Provider<DietConfigurationRepository> dietConfigurationRepositoryProvider,
      Provider<DietDetailsMapper> dietDetailsMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dietConfigurationRepositoryProvider = dietConfigurationRepositoryProvider;
    this.dietDetailsMapperProvider = dietDetailsMapperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * A new DietDetailsProvider is constructed on every call because this factory caches nothing;
   * any sharing depends on how the component wraps it. The providers are read left to right, in
   * constructor-argument order.
   */
  @Override
  public DietDetailsProvider get() {
    return newInstance(repositoryProvider.get(), dietConfigurationRepositoryProvider.get(), dietDetailsMapperProvider.get(), appPreferencesProvider.get());
  }

  public static DietDetailsProvider_Factory create(
      Provider<OrdersRepository> repositoryProvider,
      Provider<DietConfigurationRepository> dietConfigurationRepositoryProvider,
      Provider<DietDetailsMapper> dietDetailsMapperProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new DietDetailsProvider_Factory(repositoryProvider, dietConfigurationRepositoryProvider, dietDetailsMapperProvider, appPreferencesProvider);
  }

  /**
   * The argument order must match the DietDetailsProvider constructor exactly.
   */
  public static DietDetailsProvider newInstance(OrdersRepository repository,
      DietConfigurationRepository dietConfigurationRepository, DietDetailsMapper dietDetailsMapper,
      AppPreferences appPreferences) {
    return new DietDetailsProvider(repository, dietConfigurationRepository, dietDetailsMapper, appPreferences);
  }
}
