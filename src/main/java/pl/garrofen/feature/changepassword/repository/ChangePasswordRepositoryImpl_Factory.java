/*
 * Builds ChangePasswordRepositoryImpl in two steps. The constructor takes the password service and
 * the session manager, then Gson is injected into the new object through the network repository's
 * members injector. Every get call produces a new repository, and each dependency is resolved from
 * its provider at that moment.
 */
package pl.garrofen.feature.changepassword.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.changepassword.network.ChangePasswordService;

public final class ChangePasswordRepositoryImpl_Factory implements Factory<ChangePasswordRepositoryImpl> {
  private final Provider<ChangePasswordService> changePasswordServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ChangePasswordRepositoryImpl_Factory(
      Provider<ChangePasswordService> changePasswordServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.changePasswordServiceProvider = changePasswordServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChangePasswordRepositoryImpl get() {
    // Construction has to come before the Gson injection, because the injector writes into an
    // existing instance. If that step were skipped, the repository would be left without Gson.
    ChangePasswordRepositoryImpl instance = newInstance(changePasswordServiceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ChangePasswordRepositoryImpl_Factory create(
      Provider<ChangePasswordService> changePasswordServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new ChangePasswordRepositoryImpl_Factory(changePasswordServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Performs constructor injection only. Callers using it directly must still set Gson, for
   * example through the members injector.
   */
  public static ChangePasswordRepositoryImpl newInstance(
      ChangePasswordService changePasswordService, SessionManager sessionManager) {
    return new ChangePasswordRepositoryImpl(changePasswordService, sessionManager);
  }
}
