/*
 * Hands Dagger a StripePaymentService built by NetworkModule.provideStripePaymentService from the
 * Retrofit that retrofitProvider yields. get() and the static provideStripePaymentService share
 * one path, so a caller that already holds a Retrofit can skip the factory object.
 */
package pl.garrofen.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.feature.stripepayment.network.service.StripePaymentService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideStripePaymentServiceFactory implements Factory<StripePaymentService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStripePaymentServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StripePaymentService get() {
    // Every call pulls a Retrofit and asks the module afresh, so any reuse of the service depends
    // on scoping outside this class.
    return provideStripePaymentService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideStripePaymentServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStripePaymentServiceFactory(module, retrofitProvider);
  }

  public static StripePaymentService provideStripePaymentService(NetworkModule instance,
      Retrofit retrofit) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStripePaymentService(retrofit));
  }
}
