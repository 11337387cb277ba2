/*
 * Builds OrderSummaryRepositoryImpl for Dagger using two kinds of injection. Four dependencies go
 * through the constructor via newInstance. Gson is not a constructor parameter and is set
 * afterwards by NetworkRepository_MembersInjector.injectGson. get() therefore constructs the
 * object first, then injects Gson, and returns the instance only after both steps are done.
 */
package pl.garrofen.feature.ordersummary.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.ordersummary.network.service.OrderSummaryPublicService;
import pl.garrofen.feature.ordersummary.network.service.OrderSummaryService;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrderSummaryRepositoryImpl_Factory implements Factory<OrderSummaryRepositoryImpl> {
  private final Provider<OrderSummaryService> orderSummaryServiceProvider;

  private final Provider<OrderSummaryPublicService> orderSummaryPublicServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Kept apart from the constructor providers because Gson reaches the repository through member
   * injection after construction.
   */
  private final Provider<Gson> gsonProvider;

  public OrderSummaryRepositoryImpl_Factory(
      Provider<OrderSummaryService> orderSummaryServiceProvider,
      Provider<OrderSummaryPublicService> orderSummaryPublicServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.orderSummaryServiceProvider = orderSummaryServiceProvider;
    this.orderSummaryPublicServiceProvider = orderSummaryPublicServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OrderSummaryRepositoryImpl get() {
    // All four constructor providers are resolved before the Gson provider. If any of them throws,
    // creation stops before member injection runs.
    OrderSummaryRepositoryImpl instance = newInstance(orderSummaryServiceProvider.get(), orderSummaryPublicServiceProvider.get(), appPreferencesProvider.get(), sessionManagerProvider.get());
    // Must run after construction, because injectGson needs an existing instance. Without this
    // call the returned repository would lack the Gson that this step supplies.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static OrderSummaryRepositoryImpl_Factory create(
      Provider<OrderSummaryService> orderSummaryServiceProvider,
      Provider<OrderSummaryPublicService> orderSummaryPublicServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new OrderSummaryRepositoryImpl_Factory(orderSummaryServiceProvider, orderSummaryPublicServiceProvider, appPreferencesProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Objects built here receive only the four constructor dependencies. Anyone using this method
   * directly has to apply injectGson as well to match what get() returns.
   */
  public static OrderSummaryRepositoryImpl newInstance(OrderSummaryService orderSummaryService,
      OrderSummaryPublicService orderSummaryPublicService, AppPreferences appPreferences,
      SessionManager sessionManager) {
    return new OrderSummaryRepositoryImpl(orderSummaryService, orderSummaryPublicService, appPreferences, sessionManager);
  }
}
