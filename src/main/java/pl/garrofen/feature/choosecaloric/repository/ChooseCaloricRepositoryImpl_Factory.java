/*
 * Assembles ChooseCaloricRepositoryImpl objects for Dagger in two steps. First, get draws the
 * caloric service, its public counterpart, the session manager and the app preferences from their
 * providers and passes them to the constructor through newInstance. Then it sets Gson through
 * NetworkRepository_MembersInjector. This member step is the same one
 * ChooseCaloricRepositoryImpl_MembersInjector performs, so both paths finish the object the same
 * way. The providers are read anew on every get.
 */
package pl.garrofen.feature.choosecaloric.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricPublicService;
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricService;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ChooseCaloricRepositoryImpl_Factory implements Factory<ChooseCaloricRepositoryImpl> {
  private final Provider<ChooseCaloricService> chooseCaloricServiceProvider;

  private final Provider<ChooseCaloricPublicService> chooseCaloricPublicServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Held apart from the constructor inputs because Gson is applied after construction rather than
   * passed in.
   */
  private final Provider<Gson> gsonProvider;

  public ChooseCaloricRepositoryImpl_Factory(
      Provider<ChooseCaloricService> chooseCaloricServiceProvider,
      Provider<ChooseCaloricPublicService> chooseCaloricPublicServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.chooseCaloricServiceProvider = chooseCaloricServiceProvider;
    this.chooseCaloricPublicServiceProvider = chooseCaloricPublicServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChooseCaloricRepositoryImpl get() {
    ChooseCaloricRepositoryImpl instance = newInstance(chooseCaloricServiceProvider.get(), chooseCaloricPublicServiceProvider.get(), sessionManagerProvider.get(), appPreferencesProvider.get());
    // This must run before the return; an object built only through newInstance has not had Gson
    // injected.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ChooseCaloricRepositoryImpl_Factory create(
      Provider<ChooseCaloricService> chooseCaloricServiceProvider,
      Provider<ChooseCaloricPublicService> chooseCaloricPublicServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new ChooseCaloricRepositoryImpl_Factory(chooseCaloricServiceProvider, chooseCaloricPublicServiceProvider, sessionManagerProvider, appPreferencesProvider, gsonProvider);
  }

  /**
   * Takes the four constructor arguments in the order the repository's constructor declares them.
   * It performs no member injection, so a caller using it directly must inject Gson separately.
   */
  public static ChooseCaloricRepositoryImpl newInstance(
      ChooseCaloricService chooseCaloricService,
      ChooseCaloricPublicService chooseCaloricPublicService, SessionManager sessionManager,
      AppPreferences appPreferences) {
    return new ChooseCaloricRepositoryImpl(chooseCaloricService, chooseCaloricPublicService, sessionManager, appPreferences);
  }
}
