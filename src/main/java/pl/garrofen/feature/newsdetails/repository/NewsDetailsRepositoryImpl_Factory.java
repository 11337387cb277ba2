/*
 * Creates NewsDetailsRepositoryImpl instances in two steps. First, get() resolves the service,
 * public service, preferences and session manager providers and passes them to the constructor
 * through newInstance. Then it sets the Gson dependency on the finished object through
 * NetworkRepository_MembersInjector. Gson is not a constructor argument, so construction and field
 * injection are separate calls, and the object is returned only after both have run. The static
 * create method only wraps the five providers.
 */
package pl.garrofen.feature.newsdetails.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.newsdetails.network.service.NewsDetailsPublicService;
import pl.garrofen.feature.newsdetails.network.service.NewsDetailsService;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class NewsDetailsRepositoryImpl_Factory implements Factory<NewsDetailsRepositoryImpl> {
  private final Provider<NewsDetailsService> newsDetailsServiceProvider;

  private final Provider<NewsDetailsPublicService> newsDetailsPublicServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public NewsDetailsRepositoryImpl_Factory(Provider<NewsDetailsService> newsDetailsServiceProvider,
      Provider<NewsDetailsPublicService> newsDetailsPublicServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.newsDetailsServiceProvider = newsDetailsServiceProvider;
    this.newsDetailsPublicServiceProvider = newsDetailsPublicServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NewsDetailsRepositoryImpl get() {
    // Each of the four constructor providers is asked once per repository, in constructor argument
    // order.
    NewsDetailsRepositoryImpl instance = newInstance(newsDetailsServiceProvider.get(), newsDetailsPublicServiceProvider.get(), appPreferencesProvider.get(), sessionManagerProvider.get());
    // This must run after construction because the instance has to exist before a member can be
    // set on it. Without it, get() would return a repository that never received its Gson value.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static NewsDetailsRepositoryImpl_Factory create(
      Provider<NewsDetailsService> newsDetailsServiceProvider,
      Provider<NewsDetailsPublicService> newsDetailsPublicServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new NewsDetailsRepositoryImpl_Factory(newsDetailsServiceProvider, newsDetailsPublicServiceProvider, appPreferencesProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Only calls the constructor. A direct caller of newInstance therefore gets an object without
   * Gson and must inject it separately, as get() does.
   */
  public static NewsDetailsRepositoryImpl newInstance(NewsDetailsService newsDetailsService,
      NewsDetailsPublicService newsDetailsPublicService, AppPreferences appPreferences,
      SessionManager sessionManager) {
    return new NewsDetailsRepositoryImpl(newsDetailsService, newsDetailsPublicService, appPreferences, sessionManager);
  }
}
