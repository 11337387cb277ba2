/*
 * Creates ResetPasswordViaEmailProvider objects for Dagger from four dependency providers: a
 * reset-password repository, a catalog repository and two mappers. The constructor only stores the
 * providers, and nothing is resolved until get() runs. get() asks each provider for an instance
 * and hands the results to newInstance, the one place that calls ResetPasswordViaEmailProvider's
 * constructor. create() is the entry point used to wire the factory into the object graph, while
 * newInstance serves callers that already hold the dependencies.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.catalog.repository.CatalogRepository;
import pl.garrofen.feature.login.ui.mapper.UserCateringNetworkCatalogMapper;
import pl.garrofen.feature.resetpassword.repository.ResetPasswordRepository;
import pl.garrofen.feature.resetpassword.ui.mapper.UserCateringNetworkMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordViaEmailProvider_Factory implements Factory<ResetPasswordViaEmailProvider> {
  private final Provider<ResetPasswordRepository> resetPasswordRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<UserCateringNetworkMapper> userCateringNetworkMapperProvider;

  private final Provider<UserCateringNetworkCatalogMapper> userCateringNetworkCatalogMapperProvider;

  public ResetPasswordViaEmailProvider_Factory(
      Provider<ResetPasswordRepository> resetPasswordRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserCateringNetworkMapper> userCateringNetworkMapperProvider,
      Provider<UserCateringNetworkCatalogMapper> userCateringNetworkCatalogMapperProvider) {
    this.resetPasswordRepositoryProvider = resetPasswordRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.userCateringNetworkMapperProvider = userCateringNetworkMapperProvider;
    this.userCateringNetworkCatalogMapperProvider = userCateringNetworkCatalogMapperProvider;
  }

  @Override
  public ResetPasswordViaEmailProvider get() {
    // Each call fetches values from the providers in constructor-parameter order and builds a new
    // object. Whether the dependencies themselves are shared between calls depends on how their
    // providers are bound.
    return newInstance(resetPasswordRepositoryProvider.get(), catalogRepositoryProvider.get(), userCateringNetworkMapperProvider.get(), userCateringNetworkCatalogMapperProvider.get());
  }

  public static ResetPasswordViaEmailProvider_Factory create(
      Provider<ResetPasswordRepository> resetPasswordRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserCateringNetworkMapper> userCateringNetworkMapperProvider,
      Provider<UserCateringNetworkCatalogMapper> userCateringNetworkCatalogMapperProvider) {
    return new ResetPasswordViaEmailProvider_Factory(resetPasswordRepositoryProvider, catalogRepositoryProvider, userCateringNetworkMapperProvider, userCateringNetworkCatalogMapperProvider);
  }

  public static ResetPasswordViaEmailProvider newInstance(
      ResetPasswordRepository resetPasswordRepository, CatalogRepository catalogRepository,
      UserCateringNetworkMapper userCateringNetworkMapper,
      UserCateringNetworkCatalogMapper userCateringNetworkCatalogMapper) {
    // Argument order must match ResetPasswordViaEmailProvider's constructor, so any change there
    // must be mirrored here, in get() and in create().
    return new ResetPasswordViaEmailProvider(resetPasswordRepository, catalogRepository, userCateringNetworkMapper, userCateringNetworkCatalogMapper);
  }
}
