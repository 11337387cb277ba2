/*
 * Creates RemindersRepositoryImpl in two steps. First the constructor receives the reminders
 * service and the session manager. Then a Gson instance is written through
 * NetworkRepository_MembersInjector, which accepts this type. The same provider order is kept in
 * the constructor and in create.
 */
package pl.garrofen.feature.reminders.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.reminders.network.service.RemindersService;

public final class RemindersRepositoryImpl_Factory implements Factory<RemindersRepositoryImpl> {
  private final Provider<RemindersService> remindersServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public RemindersRepositoryImpl_Factory(Provider<RemindersService> remindersServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.remindersServiceProvider = remindersServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemindersRepositoryImpl get() {
    // The constructor receives only the service and the session manager. Gson is written
    // afterwards, so the RemindersRepositoryImpl constructor cannot rely on it being set.
    RemindersRepositoryImpl instance = newInstance(remindersServiceProvider.get(), sessionManagerProvider.get());
    // Runs before the instance is returned, so callers of get always receive an object with Gson
    // already filled in.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static RemindersRepositoryImpl_Factory create(
      Provider<RemindersService> remindersServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new RemindersRepositoryImpl_Factory(remindersServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Does not set Gson. A caller that uses newInstance directly has to inject it separately, for
   * example through RemindersRepositoryImpl_MembersInjector.
   */
  public static RemindersRepositoryImpl newInstance(RemindersService remindersService,
      SessionManager sessionManager) {
    return new RemindersRepositoryImpl(remindersService, sessionManager);
  }
}
