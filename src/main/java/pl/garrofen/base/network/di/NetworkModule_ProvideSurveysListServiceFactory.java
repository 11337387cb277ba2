/*
 * Resolves SurveysListService through NetworkModule.provideSurveysListService, feeding it the
 * Retrofit from retrofitProvider. Both the instance get() and the static method go through the
 * same null check.
 */
package pl.garrofen.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.feature.surveys.list.network.service.SurveysListService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSurveysListServiceFactory implements Factory<SurveysListService> {
  /**
   * The held module does the actual construction. It is never null-checked in this class.
   */
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSurveysListServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveysListService get() {
    // Each call obtains Retrofit anew and runs the module method again.
    return provideSurveysListService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSurveysListServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSurveysListServiceFactory(module, retrofitProvider);
  }

  public static SurveysListService provideSurveysListService(NetworkModule instance,
      Retrofit retrofit) {
    // A null service raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveysListService(retrofit));
  }
}
