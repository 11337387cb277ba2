/*
 * Builds ChooseADietRepositoryImpl objects for Dagger in two steps. First, get takes a service and
 * a session manager from their providers and passes them to the constructor through newInstance.
 * Then it sets Gson through NetworkRepository_MembersInjector before returning the object. Every
 * get call asks each provider again.
 */
package pl.garrofen.feature.chooseadiet.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.chooseadiet.network.service.ChooseADietService;

public final class ChooseADietRepositoryImpl_Factory implements Factory<ChooseADietRepositoryImpl> {
  private final Provider<ChooseADietService> chooseADietServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ChooseADietRepositoryImpl_Factory(
      Provider<ChooseADietService> chooseADietServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.chooseADietServiceProvider = chooseADietServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChooseADietRepositoryImpl get() {
    ChooseADietRepositoryImpl instance = newInstance(chooseADietServiceProvider.get(), sessionManagerProvider.get());
    // Gson is applied by member injection after construction rather than through the constructor,
    // so the object is returned only once this step has run.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ChooseADietRepositoryImpl_Factory create(
      Provider<ChooseADietService> chooseADietServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new ChooseADietRepositoryImpl_Factory(chooseADietServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Builds the object without member injection; a caller using this directly must supply Gson
   * separately, for example through ChooseADietRepositoryImpl_MembersInjector.
   */
  public static ChooseADietRepositoryImpl newInstance(ChooseADietService chooseADietService,
      SessionManager sessionManager) {
    return new ChooseADietRepositoryImpl(chooseADietService, sessionManager);
  }
}
