/*
 * Builds OrderProvider objects from eight dependencies: app preferences, the orders and
 * choose-a-diet repositories, a diet configuration repository and four mappers. Each dependency
 * sits behind its own Dagger Provider. get resolves all eight in constructor order and hands them
 * to newInstance, which calls the OrderProvider constructor, so every get yields a new
 * OrderProvider. create and the constructor only store the providers and resolve nothing, so a
 * failing dependency shows up only at the first get.
 */
package pl.garrofen.feature.order.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.chooseadiet.ChooseADietMapper;
import pl.garrofen.feature.chooseadiet.repository.ChooseADietRepository;
import pl.garrofen.feature.common.orders.repository.OrdersRepository;
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository;
import pl.garrofen.feature.order.mapper.NetworkDietMapper;
import pl.garrofen.feature.order.mapper.OrderMapper;
import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrderProvider_Factory implements Factory<OrderProvider> {
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Holds a provider of OrdersRepository; the eight arguments are matched to the OrderProvider
   * constructor by position, not by name, so the order in get and newInstance must match it.
   */
  private final Provider<OrdersRepository> orderRepositoryProvider;

  private final Provider<SelectDeliveryDaysDiscountsMapper> selectDeliveryDaysDiscountsMapperProvider;

  private final Provider<ChooseADietRepository> choseADietRepositoryProvider;

  /**
   * The name is used as it stands in the constructor, create and get, so a rename has to reach all
   * of them.
   */
  private final Provider<ChooseADietMapper> chooseAChooseADietMapperProvider;

  private final Provider<OrderMapper> orderMapperProvider;

  private final Provider<NetworkDietMapper> networkDietMapperProvider;

  private final Provider<DietConfigurationRepository> dietConfigurationRepositoryProvider;

  public OrderProvider_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<OrdersRepository> orderRepositoryProvider,
      Provider<SelectDeliveryDaysDiscountsMapper> selectDeliveryDaysDiscountsMapperProvider,
      Provider<ChooseADietRepository> choseADietRepositoryProvider,
      Provider<ChooseADietMapper> chooseAChooseADietMapperProvider,
      Provider<OrderMapper> orderMapperProvider, Provider<NetworkDietMapper> networkDietMapperProvider,
      Provider<DietConfigurationRepository> dietConfigurationRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.selectDeliveryDaysDiscountsMapperProvider = selectDeliveryDaysDiscountsMapperProvider;
    this.choseADietRepositoryProvider = choseADietRepositoryProvider;
    this.chooseAChooseADietMapperProvider = chooseAChooseADietMapperProvider;
    this.orderMapperProvider = orderMapperProvider;
    this.networkDietMapperProvider = networkDietMapperProvider;
    this.dietConfigurationRepositoryProvider = dietConfigurationRepositoryProvider;
  }

  @Override
  public OrderProvider get() {
    // Every get calls get on all eight providers; a provider for an unscoped binding builds a new
    // object each time, so successive OrderProviders need not share those dependencies.
    return newInstance(appPreferencesProvider.get(), orderRepositoryProvider.get(), selectDeliveryDaysDiscountsMapperProvider.get(), choseADietRepositoryProvider.get(), chooseAChooseADietMapperProvider.get(), orderMapperProvider.get(), networkDietMapperProvider.get(), dietConfigurationRepositoryProvider.get());
  }

  public static OrderProvider_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<OrdersRepository> orderRepositoryProvider,
      Provider<SelectDeliveryDaysDiscountsMapper> selectDeliveryDaysDiscountsMapperProvider,
      Provider<ChooseADietRepository> choseADietRepositoryProvider,
      Provider<ChooseADietMapper> chooseAChooseADietMapperProvider,
      Provider<OrderMapper> orderMapperProvider, Provider<NetworkDietMapper> networkDietMapperProvider,
      Provider<DietConfigurationRepository> dietConfigurationRepositoryProvider) {
    return new OrderProvider_Factory(appPreferencesProvider, orderRepositoryProvider, selectDeliveryDaysDiscountsMapperProvider, choseADietRepositoryProvider, chooseAChooseADietMapperProvider, orderMapperProvider, networkDietMapperProvider, dietConfigurationRepositoryProvider);
  }

  /**
   * Lets a caller build an OrderProvider from ready objects without going through the providers;
   * the arguments are passed in the order the OrderProvider constructor expects.
   */
  public static OrderProvider newInstance(AppPreferences appPreferences,
      OrdersRepository orderRepository,
      SelectDeliveryDaysDiscountsMapper selectDeliveryDaysDiscountsMapper,
      ChooseADietRepository choseADietRepository, ChooseADietMapper chooseADietMapper,
      OrderMapper orderMapper, NetworkDietMapper networkDietMapper,
      DietConfigurationRepository dietConfigurationRepository) {
    return new OrderProvider(appPreferences, orderRepository, selectDeliveryDaysDiscountsMapper, choseADietRepository, chooseADietMapper, orderMapper, networkDietMapper, dietConfigurationRepository);
  }
}
