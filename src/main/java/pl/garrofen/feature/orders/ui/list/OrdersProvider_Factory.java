/*
 * Assembles OrdersProvider objects from nine dependencies: the orders and user-panel repositories,
 * a user-panel mapper and an OrdersMapper, stored user-panel data, preferences, style, the
 * meal-selection store and the Application. The constructor or create stores one provider per
 * dependency; get asks all nine for values and passes them to newInstance, which calls the
 * OrdersProvider constructor. Nothing is cached, so each get call constructs a new OrdersProvider.
 */
package pl.garrofen.feature.orders.ui.list;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.orders.repository.OrdersRepository;
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository;
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrdersProvider_Factory implements Factory<OrdersProvider> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up again on every
   * get call.
   */
  private final Provider<OrdersRepository> repositoryProvider;

  private final Provider<OrdersMapper> mapperProvider;

  private final Provider<UserPanelRepository> userPanelRepositoryProvider;

  private final Provider<UserPanelMapper> userPanelMapperProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  private final Provider<Application> applicationProvider;

  public OrdersProvider_Factory(Provider<OrdersRepository> repositoryProvider,
      Provider<OrdersMapper> mapperProvider,
      Provider<UserPanelRepository> userPanelRepositoryProvider,
      Provider<UserPanelMapper> userPanelMapperProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StyleProvider> styleProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.userPanelRepositoryProvider = userPanelRepositoryProvider;
    this.userPanelMapperProvider = userPanelMapperProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.styleProvider = styleProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OrdersProvider get() {
    // Values are resolved in OrdersProvider constructor-parameter order; a provider that throws
    // stops the build before the constructor runs, and later providers are not called.
    return newInstance(repositoryProvider.get(), mapperProvider.get(), userPanelRepositoryProvider.get(), userPanelMapperProvider.get(), userPanelStorageProvider.get(), appPreferencesProvider.get(), styleProvider.get(), selectMealsStoreProvider.get(), applicationProvider.get());
  }

  public static OrdersProvider_Factory create(Provider<OrdersRepository> repositoryProvider,
      Provider<OrdersMapper> mapperProvider,
      Provider<UserPanelRepository> userPanelRepositoryProvider,
      Provider<UserPanelMapper> userPanelMapperProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StyleProvider> styleProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<Application> applicationProvider) {
    // Adds no behaviour over the constructor; it is a static entry point that returns the factory
    // type.
    return new OrdersProvider_Factory(repositoryProvider, mapperProvider, userPanelRepositoryProvider, userPanelMapperProvider, userPanelStorageProvider, appPreferencesProvider, styleProvider, selectMealsStoreProvider, applicationProvider);
  }

  /**
   * Takes ready values instead of providers, so an OrdersProvider can be built without any
   * provider; the arguments go to the constructor in the order given.
   */
  public static OrdersProvider newInstance(OrdersRepository repository, OrdersMapper mapper,
      UserPanelRepository userPanelRepository, UserPanelMapper userPanelMapper,
      UserPanelStorage userPanelStorage, AppPreferences appPreferences, StyleProvider styleProvider,
      SelectMealsStore selectMealsStore, Application app) {
    return new OrdersProvider(repository, mapper, userPanelRepository, userPanelMapper, userPanelStorage, appPreferences, styleProvider, selectMealsStore, app);
  }
}
