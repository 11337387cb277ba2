/*
 * Creates LoyaltyActivitiesSourceFactory objects for Dagger from a loyalty repository provider and
 * a loyalty activity mapper provider. Each get call resolves both providers and passes the
 * repository first and the mapper second to the constructor. Because nothing is cached here,
 * whether get returns a shared or a new object is decided by the scope of the binding that uses
 * this factory.
 */
package pl.garrofen.feature.loyaltyprogram.network.pagination;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.loyaltyprogram.repository.LoyaltyProgramRepository;
import pl.garrofen.feature.loyaltyprogram.ui.mapper.LoyaltyActivityMapper;

public final class LoyaltyActivitiesSourceFactory_Factory implements Factory<LoyaltyActivitiesSourceFactory> {
  private final Provider<LoyaltyProgramRepository> repositoryProvider;

  private final Provider<LoyaltyActivityMapper> responseMapperProvider;

  public LoyaltyActivitiesSourceFactory_Factory(
      Provider<LoyaltyProgramRepository> repositoryProvider,
      Provider<LoyaltyActivityMapper> responseMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  @Override
  public LoyaltyActivitiesSourceFactory get() {
    // The order repository then mapper must match the LoyaltyActivitiesSourceFactory constructor.
    return newInstance(repositoryProvider.get(), responseMapperProvider.get());
  }

  public static LoyaltyActivitiesSourceFactory_Factory create(
      Provider<LoyaltyProgramRepository> repositoryProvider,
      Provider<LoyaltyActivityMapper> responseMapperProvider) {
    return new LoyaltyActivitiesSourceFactory_Factory(repositoryProvider, responseMapperProvider);
  }

  public static LoyaltyActivitiesSourceFactory newInstance(
      LoyaltyProgramRepository repository, LoyaltyActivityMapper responseMapper) {
    return new LoyaltyActivitiesSourceFactory(repository, responseMapper);
  }
}
