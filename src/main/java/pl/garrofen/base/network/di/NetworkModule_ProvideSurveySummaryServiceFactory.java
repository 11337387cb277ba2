/*
 * Produces SurveySummaryService for injection by combining the NetworkModule passed at
 * construction with a Retrofit fetched at request time. The module and the provider stay fixed for
 * the factory's life. Only the Retrofit lookup and the module call happen on each get().
 */
package pl.garrofen.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.feature.surveys.summary.network.service.SurveySummaryService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSurveySummaryServiceFactory implements Factory<SurveySummaryService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSurveySummaryServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveySummaryService get() {
    // Retrofit is fetched only when a service is requested.
    return provideSurveySummaryService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSurveySummaryServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSurveySummaryServiceFactory(module, retrofitProvider);
  }

  public static SurveySummaryService provideSurveySummaryService(NetworkModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException if provideSurveySummaryService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveySummaryService(retrofit));
  }
}
