/*
 * Creates ChangeLoginProvider by constructor injection of a login repository. create wraps a
 * provider for later use, while newInstance builds straight from a repository already at hand.
 */
package pl.garrofen.feature.changelogintoemail.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.changelogintoemail.repository.ChangeLoginRepository;

public final class ChangeLoginProvider_Factory implements Factory<ChangeLoginProvider> {
  private final Provider<ChangeLoginRepository> changeLoginRepositoryProvider;

  public ChangeLoginProvider_Factory(
      Provider<ChangeLoginRepository> changeLoginRepositoryProvider) {
    this.changeLoginRepositoryProvider = changeLoginRepositoryProvider;
  }

  @Override
  public ChangeLoginProvider get() {
    // The repository is fetched only when get runs, so building the factory does no work. Each
    // call asks the provider again.
    return newInstance(changeLoginRepositoryProvider.get());
  }

  public static ChangeLoginProvider_Factory create(
      Provider<ChangeLoginRepository> changeLoginRepositoryProvider) {
    return new ChangeLoginProvider_Factory(changeLoginRepositoryProvider);
  }

  public static ChangeLoginProvider newInstance(ChangeLoginRepository changeLoginRepository) {
    return new ChangeLoginProvider(changeLoginRepository);
  }
}
