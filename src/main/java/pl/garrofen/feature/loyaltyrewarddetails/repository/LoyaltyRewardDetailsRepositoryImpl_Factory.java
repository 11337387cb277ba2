/*
 * Creates LoyaltyRewardDetailsRepositoryImpl for Dagger in two steps. The service and
 * SessionManager go through the constructor, and then a Gson is set through the NetworkRepository
 * members injector. The three providers are stored at construction and are only queried inside
 * get.
 */
package pl.garrofen.feature.loyaltyrewarddetails.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.loyaltyrewarddetails.network.LoyaltyRewardDetailsService;

public final class LoyaltyRewardDetailsRepositoryImpl_Factory implements Factory<LoyaltyRewardDetailsRepositoryImpl> {
  private final Provider<LoyaltyRewardDetailsService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public LoyaltyRewardDetailsRepositoryImpl_Factory(
      Provider<LoyaltyRewardDetailsService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoyaltyRewardDetailsRepositoryImpl get() {
    LoyaltyRewardDetailsRepositoryImpl instance = newInstance(serviceProvider.get(), sessionManagerProvider.get());
    // Gson is set as a member on the NetworkRepository side, not passed to the constructor, so an
    // object from newInstance alone has no Gson until this call runs.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static LoyaltyRewardDetailsRepositoryImpl_Factory create(
      Provider<LoyaltyRewardDetailsService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new LoyaltyRewardDetailsRepositoryImpl_Factory(serviceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Constructor-only path: a caller using it directly must still inject Gson, as get does above.
   */
  public static LoyaltyRewardDetailsRepositoryImpl newInstance(
      LoyaltyRewardDetailsService service, SessionManager sessionManager) {
    return new LoyaltyRewardDetailsRepositoryImpl(service, sessionManager);
  }
}
