/*
 * Builds MenuRepositoryImpl instances for Dagger in two steps: get() pulls a MenuService and a
 * SessionManager from their providers and constructs the repository through newInstance, then sets
 * its Gson through NetworkRepository_MembersInjector.injectGson. The constructor and create() only
 * store the three providers, so no dependency is fetched until get() runs, and each get() asks
 * every provider again.
 */
package pl.garrofen.feature.menu.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.menu.network.service.MenuService;

public final class MenuRepositoryImpl_Factory implements Factory<MenuRepositoryImpl> {
  private final Provider<MenuService> menuServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MenuRepositoryImpl_Factory(Provider<MenuService> menuServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MenuRepositoryImpl get() {
    MenuRepositoryImpl instance = newInstance(menuServiceProvider.get(), sessionManagerProvider.get());
    // Gson is set only after the constructor returns, so code running inside the
    // MenuRepositoryImpl constructor cannot see this value yet.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static MenuRepositoryImpl_Factory create(
      Provider<MenuService> menuServiceProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    return new MenuRepositoryImpl_Factory(menuServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Takes only constructor arguments, so an instance made here has no Gson set by this method.
   */
  public static MenuRepositoryImpl newInstance(MenuService menuService,
      SessionManager sessionManager) {
    return new MenuRepositoryImpl(menuService, sessionManager);
  }
}
