/*
 * Supplies a StripePaymentMethodsService to Dagger by passing a Retrofit from retrofitProvider to
 * NetworkModule.provideStripePaymentMethodsService. Each get() call fetches Retrofit and calls the
 * module method again, with no caching in this class. A null result is rejected before it reaches
 * any consumer.
 */
package pl.garrofen.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pl.garrofen.feature.stripepaymentmethods.network.service.StripePaymentMethodsService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideStripePaymentMethodsServiceFactory implements Factory<StripePaymentMethodsService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStripePaymentMethodsServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StripePaymentMethodsService get() {
    // The Retrofit is resolved here rather than in the constructor, so the factory can be built
    // before any Retrofit exists.
    return provideStripePaymentMethodsService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideStripePaymentMethodsServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStripePaymentMethodsServiceFactory(module, retrofitProvider);
  }

  public static StripePaymentMethodsService provideStripePaymentMethodsService(NetworkModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStripePaymentMethodsService(retrofit));
  }
}
