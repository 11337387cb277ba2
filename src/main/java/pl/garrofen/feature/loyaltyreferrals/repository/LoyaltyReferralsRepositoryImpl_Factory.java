/*
 * Builds LoyaltyReferralsRepositoryImpl in two stages: construction with the service and session
 * manager, then injection of a Gson through the shared NetworkRepository member injector. get()
 * performs both stages in order, and newInstance covers only the first, so any object built with
 * newInstance alone still lacks its Gson until injectMembers or injectGson is applied.
 */
package pl.garrofen.feature.loyaltyreferrals.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.loyaltyreferrals.network.service.LoyaltyReferralsService;

public final class LoyaltyReferralsRepositoryImpl_Factory implements Factory<LoyaltyReferralsRepositoryImpl> {
  private final Provider<LoyaltyReferralsService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public LoyaltyReferralsRepositoryImpl_Factory(Provider<LoyaltyReferralsService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoyaltyReferralsRepositoryImpl get() {
    // The constructor runs before any Gson is supplied, so code that runs during construction sees
    // the instance without it.
    LoyaltyReferralsRepositoryImpl instance = newInstance(serviceProvider.get(), sessionManagerProvider.get());
    // Gson comes from the base NetworkRepository injector rather than the constructor, so this
    // step must follow construction and must not be skipped.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static LoyaltyReferralsRepositoryImpl_Factory create(
      Provider<LoyaltyReferralsService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new LoyaltyReferralsRepositoryImpl_Factory(serviceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Takes only two of the three dependencies; the Gson is not part of construction.
   */
  public static LoyaltyReferralsRepositoryImpl newInstance(LoyaltyReferralsService service,
      SessionManager sessionManager) {
    return new LoyaltyReferralsRepositoryImpl(service, sessionManager);
  }
}
