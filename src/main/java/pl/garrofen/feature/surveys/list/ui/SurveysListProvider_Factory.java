/*
 * Builds a SurveysListProvider from a SurveysListRepository and a SurveysListMapper, each taken
 * from its provider when get() runs.
 */
package pl.garrofen.feature.surveys.list.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.surveys.list.SurveysListMapper;
import pl.garrofen.feature.surveys.list.repository.SurveysListRepository;

public final class SurveysListProvider_Factory implements Factory<SurveysListProvider> {
  private final Provider<SurveysListRepository> repositoryProvider;

  private final Provider<SurveysListMapper> mapperProvider;

  public SurveysListProvider_Factory(Provider<SurveysListRepository> repositoryProvider,
      Provider<SurveysListMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SurveysListProvider get() {
    // Every get() yields a new SurveysListProvider; whether the repository and mapper are shared
    // depends on their providers.
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared one.
   */
  public static SurveysListProvider_Factory create(
      Provider<SurveysListRepository> repositoryProvider,
      Provider<SurveysListMapper> mapperProvider) {
    return new SurveysListProvider_Factory(repositoryProvider, mapperProvider);
  }

  /**
   * Builds the object from ready dependencies without going through any provider.
   */
  public static SurveysListProvider newInstance(SurveysListRepository repository,
      SurveysListMapper mapper) {
    return new SurveysListProvider(repository, mapper);
  }
}
