/*
 * Builds the SurveyService binding: get() reads a Retrofit from retrofitProvider and passes it,
 * with the held NetworkModule, to provideSurveyService, which calls the module method.
 */
package pl.garrofen.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.feature.surveys.questions.network.service.SurveyService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSurveyServiceFactory implements Factory<SurveyService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSurveyServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyService get() {
    // No instance is stored, so each get() repeats the module call.
    return provideSurveyService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSurveyServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // create only wraps the constructor with the same two arguments.
    return new NetworkModule_ProvideSurveyServiceFactory(module, retrofitProvider);
  }

  public static SurveyService provideSurveyService(NetworkModule instance, Retrofit retrofit) {
    // A null from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyService(retrofit));
  }
}
