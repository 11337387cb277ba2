/*
 * Creates auto-pay repositories in two steps: newInstance runs the constructor with the service
 * and session manager, then get() sets the Gson member through the network repository member
 * injector. Gson is not a constructor argument, so it can only be set once the instance exists.
 * Each get() builds a new repository and asks all three providers again.
 */
package pl.garrofen.feature.autopay.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.autopay.network.service.AutoPayService;

public final class AutoPayRepositoryImpl_Factory implements Factory<AutoPayRepositoryImpl> {
  private final Provider<AutoPayService> autoPayServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public AutoPayRepositoryImpl_Factory(Provider<AutoPayService> autoPayServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.autoPayServiceProvider = autoPayServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AutoPayRepositoryImpl get() {
    AutoPayRepositoryImpl instance = newInstance(autoPayServiceProvider.get(), sessionManagerProvider.get());
    // Without this step the Gson member would not be set by this factory; it runs before the
    // instance is returned, so callers never see a repository without it.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static AutoPayRepositoryImpl_Factory create(
      Provider<AutoPayService> autoPayServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new AutoPayRepositoryImpl_Factory(autoPayServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Covers only the constructor arguments; a caller using it directly has to set Gson afterwards,
   * as get() does.
   */
  public static AutoPayRepositoryImpl newInstance(AutoPayService autoPayService,
      SessionManager sessionManager) {
    return new AutoPayRepositoryImpl(autoPayService, sessionManager);
  }
}
