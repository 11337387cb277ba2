/*
 * Creates UserDataRepositoryImpl in two stages. First, newInstance injects the data service and
 * session manager through the constructor. Second, a Gson is written into the new object through
 * NetworkRepository_MembersInjector. get() runs both stages in that order on every call, so each
 * result is a new repository with its Gson already set. The three providers are fixed at
 * construction and are read only inside get().
 */
package pl.garrofen.feature.common.userprofile.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.common.userprofile.network.UserDataService;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserDataRepositoryImpl_Factory implements Factory<UserDataRepositoryImpl> {
  private final Provider<UserDataService> userDataServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public UserDataRepositoryImpl_Factory(
      Provider<UserDataService> userDataServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.userDataServiceProvider = userDataServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserDataRepositoryImpl get() {
    // Constructor dependencies must come first, because the Gson field can only be written once
    // the instance exists.
    UserDataRepositoryImpl instance = newInstance(userDataServiceProvider.get(), sessionManagerProvider.get());
    // newInstance does not pass a Gson, so in this factory this call is the only place the
    // repository receives one.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static UserDataRepositoryImpl_Factory create(
      Provider<UserDataService> userDataServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new UserDataRepositoryImpl_Factory(userDataServiceProvider, sessionManagerProvider, gsonProvider);
  }

  // Takes no Gson, so a caller that uses this method directly has to inject the Gson itself, as
  // get() does.
  public static UserDataRepositoryImpl newInstance(UserDataService userDataService,
      SessionManager sessionManager) {
    return new UserDataRepositoryImpl(userDataService, sessionManager);
  }
}
