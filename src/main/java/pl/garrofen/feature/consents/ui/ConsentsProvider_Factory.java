/*
 * Creates ConsentsProvider instances for Dagger from a single ConsentsRepository provider. get()
 * asks that provider on every call and passes the result to newInstance, which only runs the
 * constructor.
 */
package pl.garrofen.feature.consents.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.consents.repository.ConsentsRepository;

public final class ConsentsProvider_Factory implements Factory<ConsentsProvider> {
  private final Provider<ConsentsRepository> consentsRepositoryProvider;

  public ConsentsProvider_Factory(Provider<ConsentsRepository> consentsRepositoryProvider) {
    this.consentsRepositoryProvider = consentsRepositoryProvider;
  }

  @Override
  public ConsentsProvider get() {
    return newInstance(consentsRepositoryProvider.get());
  }

  public static ConsentsProvider_Factory create(
      Provider<ConsentsRepository> consentsRepositoryProvider) {
    return new ConsentsProvider_Factory(consentsRepositoryProvider);
  }

  public static ConsentsProvider newInstance(ConsentsRepository consentsRepository) {
    return new ConsentsProvider(consentsRepository);
  }
}
