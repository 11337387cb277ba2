package pl.garrofen.feature.mydiet.repository;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.mydiet.network.service.MyDietService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyDietRepositoryImpl_Factory implements Factory<MyDietRepositoryImpl> {
  private final Provider<MyDietService> myDietServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MyDietRepositoryImpl_Factory(Provider<MyDietService> myDietServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.myDietServiceProvider = myDietServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MyDietRepositoryImpl get() {
    MyDietRepositoryImpl instance = newInstance(myDietServiceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static MyDietRepositoryImpl_Factory create(
      Provider<MyDietService> myDietServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new MyDietRepositoryImpl_Factory(myDietServiceProvider, sessionManagerProvider, gsonProvider);
  }

  public static MyDietRepositoryImpl newInstance(MyDietService myDietService,
      SessionManager sessionManager) {
    return new MyDietRepositoryImpl(myDietService, sessionManager);
  }
}
