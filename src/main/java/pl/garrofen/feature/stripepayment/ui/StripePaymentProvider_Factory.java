/*
 * Produces StripePaymentProvider objects for Dagger by reading a StripePaymentRepository from its
 * provider and passing it to the constructor. create wraps the provider, and newInstance builds
 * directly from a repository already in hand.
 */
package pl.garrofen.feature.stripepayment.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.stripepayment.network.repository.StripePaymentRepository;

public final class StripePaymentProvider_Factory implements Factory<StripePaymentProvider> {
  private final Provider<StripePaymentRepository> stripePaymentRepositoryProvider;

  public StripePaymentProvider_Factory(
      Provider<StripePaymentRepository> stripePaymentRepositoryProvider) {
    this.stripePaymentRepositoryProvider = stripePaymentRepositoryProvider;
  }

  @Override
  public StripePaymentProvider get() {
    // Makes a new StripePaymentProvider on each call; whether the repository is shared depends on
    // the provider given.
    return newInstance(stripePaymentRepositoryProvider.get());
  }

  public static StripePaymentProvider_Factory create(
      Provider<StripePaymentRepository> stripePaymentRepositoryProvider) {
    return new StripePaymentProvider_Factory(stripePaymentRepositoryProvider);
  }

  public static StripePaymentProvider newInstance(
      StripePaymentRepository stripePaymentRepository) {
    return new StripePaymentProvider(stripePaymentRepository);
  }
}
