/*
 * Supplies BmrFactorViewModel objects through Dagger's Factory interface: each get() pulls one
 * repository, one request mapper and one response mapper from the stored providers and hands them
 * to newInstance, which calls the view model's constructor. create is a static wrapper around this
 * class's constructor. newInstance builds a view model from ready objects with no providers
 * involved. The three provider references are set once in the constructor and never reassigned.
 */
package pl.garrofen.feature.bmrcalculator.result.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.bmrcalculator.result.CalculatorRequestMapper;
import pl.garrofen.feature.bmrcalculator.result.CalculatorResponseMapper;
import pl.garrofen.feature.bmrcalculator.result.repository.BmrCalculatorRepository;

public final class BmrFactorViewModel_Factory implements Factory<BmrFactorViewModel> {
  private final Provider<BmrCalculatorRepository> repositoryProvider;

  private final Provider<CalculatorRequestMapper> requestMapperProvider;

  private final Provider<CalculatorResponseMapper> responseMapperProvider;

  public BmrFactorViewModel_Factory(Provider<BmrCalculatorRepository> repositoryProvider,
      Provider<CalculatorRequestMapper> requestMapperProvider,
      Provider<CalculatorResponseMapper> responseMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  @Override
  public BmrFactorViewModel get() {
    // Every get() queries all three providers again, left to right, so two calls return two
    // separate view models even when the providers hand back shared collaborators.
    return newInstance(repositoryProvider.get(), requestMapperProvider.get(), responseMapperProvider.get());
  }

  public static BmrFactorViewModel_Factory create(
      Provider<BmrCalculatorRepository> repositoryProvider,
      Provider<CalculatorRequestMapper> requestMapperProvider,
      Provider<CalculatorResponseMapper> responseMapperProvider) {
    return new BmrFactorViewModel_Factory(repositoryProvider, requestMapperProvider, responseMapperProvider);
  }

  public static BmrFactorViewModel newInstance(BmrCalculatorRepository repository,
      CalculatorRequestMapper requestMapper, CalculatorResponseMapper responseMapper) {
    return new BmrFactorViewModel(repository, requestMapper, responseMapper);
  }
}
