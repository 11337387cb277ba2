/*
 * Creates StripePaymentMethodsProvider for Dagger by passing an order summary repository and a
 * payment methods repository to its constructor. The factory only holds the two providers and
 * caches nothing, so each get builds a new provider object.
 */
package pl.garrofen.feature.stripepaymentmethods.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepository;
import pl.garrofen.feature.stripepaymentmethods.repository.StripePaymentMethodsRepository;

public final class StripePaymentMethodsProvider_Factory implements Factory<StripePaymentMethodsProvider> {
  private final Provider<OrderSummaryRepository> orderSummaryRepositoryProvider;

  private final Provider<StripePaymentMethodsRepository> stripePaymentMethodsRepositoryProvider;

  public StripePaymentMethodsProvider_Factory(
      Provider<OrderSummaryRepository> orderSummaryRepositoryProvider,
      Provider<StripePaymentMethodsRepository> stripePaymentMethodsRepositoryProvider) {
    this.orderSummaryRepositoryProvider = orderSummaryRepositoryProvider;
    this.stripePaymentMethodsRepositoryProvider = stripePaymentMethodsRepositoryProvider;
  }

  @Override
  public StripePaymentMethodsProvider get() {
    // Both dependencies are fetched at call time rather than when the factory is built, so their
    // own scoping decides whether instances are shared between calls.
    return newInstance(orderSummaryRepositoryProvider.get(), stripePaymentMethodsRepositoryProvider.get());
  }

  public static StripePaymentMethodsProvider_Factory create(
      Provider<OrderSummaryRepository> orderSummaryRepositoryProvider,
      Provider<StripePaymentMethodsRepository> stripePaymentMethodsRepositoryProvider) {
    return new StripePaymentMethodsProvider_Factory(orderSummaryRepositoryProvider, stripePaymentMethodsRepositoryProvider);
  }

  /**
   * Plain constructor call without providers, usable wherever both repositories are already at
   * hand.
   */
  public static StripePaymentMethodsProvider newInstance(
      OrderSummaryRepository orderSummaryRepository,
      StripePaymentMethodsRepository stripePaymentMethodsRepository) {
    return new StripePaymentMethodsProvider(orderSummaryRepository, stripePaymentMethodsRepository);
  }
}
