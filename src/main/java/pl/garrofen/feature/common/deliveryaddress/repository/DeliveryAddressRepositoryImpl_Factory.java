/*
 * Builds DeliveryAddressRepositoryImpl objects for Dagger in two steps. The constructor receives
 * DeliveryAddressService, DeliveryAddressPublicService, AppPreferences and SessionManager, and
 * then Gson is set through NetworkRepository_MembersInjector. Each get() call queries all five
 * providers once and returns a new repository. The caller receives the repository only after Gson
 * has been set.
 */
package pl.garrofen.feature.common.deliveryaddress.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.common.deliveryaddress.network.service.DeliveryAddressPublicService;
import pl.garrofen.feature.common.deliveryaddress.network.service.DeliveryAddressService;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class DeliveryAddressRepositoryImpl_Factory implements Factory<DeliveryAddressRepositoryImpl> {
  private final Provider<DeliveryAddressService> deliveryAddressServiceProvider;

  private final Provider<DeliveryAddressPublicService> deliveryAddressPublicServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * This provider is kept apart from the constructor providers because Gson is set on the built
   * object rather than passed in.
   */
  private final Provider<Gson> gsonProvider;

  public DeliveryAddressRepositoryImpl_Factory(
      Provider<DeliveryAddressService> deliveryAddressServiceProvider,
      Provider<DeliveryAddressPublicService> deliveryAddressPublicServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.deliveryAddressServiceProvider = deliveryAddressServiceProvider;
    this.deliveryAddressPublicServiceProvider = deliveryAddressPublicServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DeliveryAddressRepositoryImpl get() {
    // The four constructor values are resolved left to right, in the constructor's parameter
    // order. Gson is resolved only after the object exists.
    DeliveryAddressRepositoryImpl instance = newInstance(deliveryAddressServiceProvider.get(), deliveryAddressPublicServiceProvider.get(), appPreferencesProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static DeliveryAddressRepositoryImpl_Factory create(
      Provider<DeliveryAddressService> deliveryAddressServiceProvider,
      Provider<DeliveryAddressPublicService> deliveryAddressPublicServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new DeliveryAddressRepositoryImpl_Factory(deliveryAddressServiceProvider, deliveryAddressPublicServiceProvider, appPreferencesProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Returns a repository whose Gson member is still unset, so get() follows it with injectGson and
   * any other caller must do the same.
   */
  public static DeliveryAddressRepositoryImpl newInstance(
      DeliveryAddressService deliveryAddressService,
      DeliveryAddressPublicService deliveryAddressPublicService,
      AppPreferences appPreferences, SessionManager sessionManager) {
    return new DeliveryAddressRepositoryImpl(deliveryAddressService, deliveryAddressPublicService, appPreferences, sessionManager);
  }
}
