/*
 * Creates a MenuPreviewProvider that wraps a MenuPreviewRepository. get() queries the held
 * Provider once per call and passes the result to newInstance, so that provider decides whether
 * the providers built here share one repository or each get their own.
 */
package pl.garrofen.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.data.api.MenuPreviewRepository;

public final class MenuPreviewProvider_Factory implements Factory<MenuPreviewProvider> {
  private final Provider<MenuPreviewRepository> apiClientProvider;

  public MenuPreviewProvider_Factory(Provider<MenuPreviewRepository> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public MenuPreviewProvider get() {
    return newInstance(apiClientProvider.get());
  }

  public static MenuPreviewProvider_Factory create(
      Provider<MenuPreviewRepository> apiClientProvider) {
    return new MenuPreviewProvider_Factory(apiClientProvider);
  }

  public static MenuPreviewProvider newInstance(MenuPreviewRepository apiClient) {
    return new MenuPreviewProvider(apiClient);
  }
}
