/*
 * Builds OrdersSourceFactory objects for Dagger from nine dependencies. The constructor and create
 * only store the Provider handles, and nothing is resolved until get() is called. get() takes one
 * value from each provider and passes them to newInstance, which calls the OrdersSourceFactory
 * constructor. Because newInstance uses new, every get() call yields a distinct
 * OrdersSourceFactory, however the individual providers are scoped.
 */
package pl.garrofen.feature.orders.ui.list.pagination;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.orders.repository.OrdersRepository;
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository;
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper;
import pl.garrofen.feature.orders.ui.list.OrdersMapper;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrdersSourceFactory_Factory implements Factory<OrdersSourceFactory> {
  private final Provider<OrdersRepository> repositoryProvider;

  private final Provider<OrdersMapper> mapperProvider;

  private final Provider<UserPanelRepository> userPanelRepositoryProvider;

  private final Provider<UserPanelMapper> userPanelMapperProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without calling them, so building this factory creates no dependency yet.
   * A null provider is only noticed when get() dereferences it and throws a NullPointerException.
   */
  public OrdersSourceFactory_Factory(Provider<OrdersRepository> repositoryProvider,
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
  public OrdersSourceFactory get() {
    // Java evaluates these arguments left to right, so the providers are asked in
    // OrdersSourceFactory constructor order. If one throws, the later providers are never asked
    // and no object is built.
    return newInstance(repositoryProvider.get(), mapperProvider.get(), userPanelRepositoryProvider.get(), userPanelMapperProvider.get(), userPanelStorageProvider.get(), appPreferencesProvider.get(), styleProvider.get(), selectMealsStoreProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor that takes the providers in the same order, returning a
   * new factory on each call.
   */
  public static OrdersSourceFactory_Factory create(Provider<OrdersRepository> repositoryProvider,
      Provider<OrdersMapper> mapperProvider,
      Provider<UserPanelRepository> userPanelRepositoryProvider,
      Provider<UserPanelMapper> userPanelMapperProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StyleProvider> styleProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider,
      Provider<Application> applicationProvider) {
    return new OrdersSourceFactory_Factory(repositoryProvider, mapperProvider, userPanelRepositoryProvider, userPanelMapperProvider, userPanelStorageProvider, appPreferencesProvider, styleProvider, selectMealsStoreProvider, applicationProvider);
  }

  /**
   * Builds the object straight from ready values without any providers. It is the single place
   * where arguments are mapped onto the OrdersSourceFactory constructor, so a change to that
   * constructor must be mirrored here and in get().
   */
  public static OrdersSourceFactory newInstance(OrdersRepository repository,
      OrdersMapper mapper, UserPanelRepository userPanelRepository,
      UserPanelMapper userPanelMapper, UserPanelStorage userPanelStorage,
      AppPreferences appPreferences, StyleProvider styleProvider,
      SelectMealsStore selectMealsStore, Application application) {
    return new OrdersSourceFactory(repository, mapper, userPanelRepository, userPanelMapper, userPanelStorage, appPreferences, styleProvider, selectMealsStore, application);
  }
}
