/*
 * Assembles a MenuPreviewRepository in two stages. The constructor takes the service, URL helper
 * and session manager, and the gson field it inherits from NetworkRepository is then set through
 * NetworkRepository_MembersInjector's static injectGson. All four dependencies come from Providers
 * held by this factory and are fetched on each get().
 */
package pl.garrofen.data.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;

public final class MenuPreviewRepository_Factory implements Factory<MenuPreviewRepository> {
  private final Provider<MenuPreviewService> apiProvider;

  private final Provider<EndpointUrlHelper> endpointUrlHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MenuPreviewRepository_Factory(Provider<MenuPreviewService> apiProvider,
      Provider<EndpointUrlHelper> endpointUrlHelperProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.endpointUrlHelperProvider = endpointUrlHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MenuPreviewRepository get() {
    MenuPreviewRepository instance = newInstance(apiProvider.get(), endpointUrlHelperProvider.get(), sessionManagerProvider.get());
    // Gson arrives only after the constructor returns, so constructor code cannot use it.
    // newInstance alone never sets it, which is why get() adds this step.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static MenuPreviewRepository_Factory create(Provider<MenuPreviewService> apiProvider,
      Provider<EndpointUrlHelper> endpointUrlHelperProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new MenuPreviewRepository_Factory(apiProvider, endpointUrlHelperProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * This skips Gson injection, so a caller using it directly must set Gson separately.
   */
  public static MenuPreviewRepository newInstance(MenuPreviewService api,
      EndpointUrlHelper endpointUrlHelper, SessionManager sessionManager) {
    return new MenuPreviewRepository(api, endpointUrlHelper, sessionManager);
  }
}
