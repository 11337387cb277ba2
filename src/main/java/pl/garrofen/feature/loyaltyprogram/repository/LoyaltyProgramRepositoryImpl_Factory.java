/*
 * Creates LoyaltyProgramRepositoryImpl objects in two steps. The constructor receives the service
 * and session manager, and the Gson instance is then set through
 * NetworkRepository_MembersInjector, which suggests the gson member belongs to the
 * NetworkRepository supertype. get performs both steps in that fixed order. newInstance does only
 * the first step, so code calling it directly must inject Gson itself.
 */
package pl.garrofen.feature.loyaltyprogram.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.loyaltyprogram.network.service.LoyaltyProgramService;

public final class LoyaltyProgramRepositoryImpl_Factory implements Factory<LoyaltyProgramRepositoryImpl> {
  private final Provider<LoyaltyProgramService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public LoyaltyProgramRepositoryImpl_Factory(Provider<LoyaltyProgramService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoyaltyProgramRepositoryImpl get() {
    // Gson is not set yet at this point, so the constructor cannot rely on it.
    LoyaltyProgramRepositoryImpl instance = newInstance(serviceProvider.get(), sessionManagerProvider.get());
    // Without this call the instance would be returned with its Gson member unset.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static LoyaltyProgramRepositoryImpl_Factory create(
      Provider<LoyaltyProgramService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new LoyaltyProgramRepositoryImpl_Factory(serviceProvider, sessionManagerProvider, gsonProvider);
  }

  public static LoyaltyProgramRepositoryImpl newInstance(LoyaltyProgramService service,
      SessionManager sessionManager) {
    return new LoyaltyProgramRepositoryImpl(service, sessionManager);
  }
}
