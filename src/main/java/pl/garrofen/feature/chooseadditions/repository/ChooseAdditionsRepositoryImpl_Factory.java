/*
 * Builds ChooseAdditionsRepositoryImpl for Dagger in two steps. First, get pulls four dependencies
 * from their providers and passes them to the constructor through newInstance. Then it sets Gson
 * on the finished object by field injection. The create method wraps the five providers in a new
 * factory, and newInstance lets callers construct the repository directly without providers.
 */
package pl.garrofen.feature.chooseadditions.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.chooseadditions.network.service.ChooseAdditionsPublicService;
import pl.garrofen.feature.chooseadditions.network.service.ChooseAdditionsService;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseAdditionsRepositoryImpl_Factory implements Factory<ChooseAdditionsRepositoryImpl> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ChooseAdditionsService> chooseAdditionsServiceProvider;

  private final Provider<ChooseAdditionsPublicService> chooseAdditionsPublicServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ChooseAdditionsRepositoryImpl_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<ChooseAdditionsService> chooseAdditionsServiceProvider,
      Provider<ChooseAdditionsPublicService> chooseAdditionsPublicServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.chooseAdditionsServiceProvider = chooseAdditionsServiceProvider;
    this.chooseAdditionsPublicServiceProvider = chooseAdditionsPublicServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChooseAdditionsRepositoryImpl get() {
    // Every call asks each provider afresh, so whether the repository shares these dependencies
    // with other objects depends on how those providers are scoped.
    ChooseAdditionsRepositoryImpl instance = newInstance(appPreferencesProvider.get(), chooseAdditionsServiceProvider.get(), chooseAdditionsPublicServiceProvider.get(), sessionManagerProvider.get());
    // Gson arrives only after construction, so the repository's constructor cannot rely on it, and
    // this step must follow newInstance.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  // Stores the providers without calling any of them, so no dependency is created until get runs.
  public static ChooseAdditionsRepositoryImpl_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ChooseAdditionsService> chooseAdditionsServiceProvider,
      Provider<ChooseAdditionsPublicService> chooseAdditionsPublicServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new ChooseAdditionsRepositoryImpl_Factory(appPreferencesProvider, chooseAdditionsServiceProvider, chooseAdditionsPublicServiceProvider, sessionManagerProvider, gsonProvider);
  }

  // Constructor-only path: an object made here has no Gson until a members injector such as
  // ChooseAdditionsRepositoryImpl_MembersInjector runs on it.
  public static ChooseAdditionsRepositoryImpl newInstance(AppPreferences appPreferences,
      ChooseAdditionsService chooseAdditionsService,
      ChooseAdditionsPublicService chooseAdditionsPublicService,
      SessionManager sessionManager) {
    return new ChooseAdditionsRepositoryImpl(appPreferences, chooseAdditionsService, chooseAdditionsPublicService, sessionManager);
  }
}
