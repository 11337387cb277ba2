/*
 * Builds BmrFactorProvider objects for Dagger: get() asks each of the three stored providers for
 * one value and passes them to newInstance, which calls the BmrFactorProvider constructor. create
 * only wraps this class's constructor. newInstance lets code that already holds a repository and
 * both mappers build the object without any provider. The only state is the three provider
 * references, fixed at construction and never reassigned.
 */
package pl.garrofen.feature.bmrcalculator.result.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.bmrcalculator.result.CalculatorRequestMapper;
import pl.garrofen.feature.bmrcalculator.result.CalculatorResponseMapper;
import pl.garrofen.feature.bmrcalculator.result.repository.BmrCalculatorRepository;

public final class BmrFactorProvider_Factory implements Factory<BmrFactorProvider> {
  private final Provider<BmrCalculatorRepository> repositoryProvider;

  private final Provider<CalculatorRequestMapper> requestMapperProvider;

  private final Provider<CalculatorResponseMapper> responseMapperProvider;

  public BmrFactorProvider_Factory(Provider<BmrCalculatorRepository> repositoryProvider,
      Provider<CalculatorRequestMapper> requestMapperProvider,
      Provider<CalculatorResponseMapper> responseMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  @Override
  public BmrFactorProvider get() {
    // Arguments are evaluated left to right, so the repository provider is queried first; whether
    // each call yields a fresh collaborator or a shared one depends on how those providers are
    // bound, not on this class.
    return newInstance(repositoryProvider.get(), requestMapperProvider.get(), responseMapperProvider.get());
  }

  public static BmrFactorProvider_Factory create(
      Provider<BmrCalculatorRepository> repositoryProvider,
      Provider<CalculatorRequestMapper> requestMapperProvider,
      Provider<CalculatorResponseMapper> responseMapperProvider) {
    return new BmrFactorProvider_Factory(repositoryProvider, requestMapperProvider, responseMapperProvider);
  }

  public static BmrFactorProvider newInstance(BmrCalculatorRepository repository,
      CalculatorRequestMapper requestMapper, CalculatorResponseMapper responseMapper) {
    return new BmrFactorProvider(repository, requestMapper, responseMapper);
  }
}
