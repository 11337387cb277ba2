/*
 * Builds ChangePasswordProvider objects for Dagger from a provider of ChangePasswordRepository.
 * create only wraps the provider; nothing is resolved until get, which fetches a repository and
 * passes it to newInstance for a fresh object each time.
 */
package pl.garrofen.feature.changepassword.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.changepassword.repository.ChangePasswordRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangePasswordProvider_Factory implements Factory<ChangePasswordProvider> {
  private final Provider<ChangePasswordRepository> repositoryProvider;

  public ChangePasswordProvider_Factory(Provider<ChangePasswordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangePasswordProvider get() {
    // No caching: every call yields a new ChangePasswordProvider.
    return newInstance(repositoryProvider.get());
  }

  public static ChangePasswordProvider_Factory create(
      Provider<ChangePasswordRepository> repositoryProvider) {
    return new ChangePasswordProvider_Factory(repositoryProvider);
  }

  // Plain constructor call, usable when the repository is already in hand and no provider is
  // involved.
  public static ChangePasswordProvider newInstance(ChangePasswordRepository repository) {
    return new ChangePasswordProvider(repository);
  }
}
