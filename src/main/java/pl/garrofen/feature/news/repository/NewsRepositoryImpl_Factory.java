/*
 * Creates NewsRepositoryImpl objects in two stages. get() first resolves the news service, public
 * news service, session manager and preferences providers and passes them to the constructor
 * through newInstance. It then sets the Gson dependency through the shared NetworkRepository
 * member injector. Gson is therefore not available while the constructor runs, only once get()
 * returns. A caller using newInstance directly must inject Gson itself.
 */
package pl.garrofen.feature.news.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.news.network.service.NewsPublicService;
import pl.garrofen.feature.news.network.service.NewsService;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  /**
   * Each provider is queried again on every get() call, so the factory holds no resolved
   * dependency itself.
   */
  private final Provider<NewsService> newsServiceProvider;

  private final Provider<NewsPublicService> newsPublicServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public NewsRepositoryImpl_Factory(Provider<NewsService> newsServiceProvider,
      Provider<NewsPublicService> newsPublicServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider) {
    this.newsServiceProvider = newsServiceProvider;
    this.newsPublicServiceProvider = newsPublicServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    // Constructor dependencies are resolved in argument order; Gson is left out because the
    // constructor does not take it.
    NewsRepositoryImpl instance = newInstance(newsServiceProvider.get(), newsPublicServiceProvider.get(), sessionManagerProvider.get(), appPreferencesProvider.get());
    // This must run after construction. Without it the Gson dependency of the returned repository
    // stays unset.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static NewsRepositoryImpl_Factory create(
      Provider<NewsService> newsServiceProvider,
      Provider<NewsPublicService> newsPublicServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider) {
    return new NewsRepositoryImpl_Factory(newsServiceProvider, newsPublicServiceProvider, sessionManagerProvider, appPreferencesProvider, gsonProvider);
  }

  /**
   * Constructs the repository only; Gson is not injected on this path.
   */
  public static NewsRepositoryImpl newInstance(NewsService newsService,
      NewsPublicService newsPublicService, SessionManager sessionManager,
      AppPreferences appPreferences) {
    return new NewsRepositoryImpl(newsService, newsPublicService, sessionManager, appPreferences);
  }
}
