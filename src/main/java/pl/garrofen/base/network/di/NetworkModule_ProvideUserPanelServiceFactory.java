/*
 * Provides UserPanelService: get() takes a Retrofit from retrofitProvider and, with the stored
 * NetworkModule, calls provideUserPanelService. That method forwards to the module and null-checks
 * the result.
 */
package pl.garrofen.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.feature.common.userpanel.UserPanelService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserPanelServiceFactory implements Factory<UserPanelService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUserPanelServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserPanelService get() {
    // The module is fixed at construction, while Retrofit is read again on each call.
    return provideUserPanelService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserPanelServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUserPanelServiceFactory(module, retrofitProvider);
  }

  public static UserPanelService provideUserPanelService(NetworkModule instance,
      Retrofit retrofit) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPanelService(retrofit));
  }
}
