/*
 * Supplies UserPanelPublicService through NetworkModule.providesUserPanelPublicService: Retrofit
 * comes from retrofitProvider, then the module method runs, then the result is null-checked. The
 * module method is spelled providesUserPanelPublicService, with "provides" rather than "provide",
 * so a rename in NetworkModule must keep this call in step.
 */
package pl.garrofen.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.feature.common.userpanel.UserPanelPublicService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesUserPanelPublicServiceFactory implements Factory<UserPanelPublicService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesUserPanelPublicServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserPanelPublicService get() {
    // A new module call is made on each get().
    return providesUserPanelPublicService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesUserPanelPublicServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesUserPanelPublicServiceFactory(module, retrofitProvider);
  }

  public static UserPanelPublicService providesUserPanelPublicService(NetworkModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPanelPublicService(retrofit));
  }
}
