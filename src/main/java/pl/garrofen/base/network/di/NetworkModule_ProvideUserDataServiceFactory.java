/*
 * Supplies UserDataService by passing the Retrofit from retrofitProvider to
 * NetworkModule.provideUserDataService and rejecting a null result.
 */
package pl.garrofen.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.feature.common.userprofile.network.UserDataService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserDataServiceFactory implements Factory<UserDataService> {
  private final NetworkModule module;

  /**
   * Queried on every get(), so which Retrofit instance is used depends on how this provider is
   * scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUserDataServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserDataService get() {
    // No result is cached, so repeated calls invoke the module method each time.
    return provideUserDataService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserDataServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUserDataServiceFactory(module, retrofitProvider);
  }

  public static UserDataService provideUserDataService(NetworkModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDataService(retrofit));
  }
}
