/*
 * Builds the ResetPasswordViaPhoneProvider from a reset-password repository, a catalog repository
 * and two user-catering mappers. create wraps the four providers in a factory, and get pulls one
 * value from each provider on every call and passes them to newInstance in constructor order.
 * newInstance lets a caller with dependencies already in hand build the provider directly. Each
 * get call therefore yields a new ResetPasswordViaPhoneProvider, whatever the scoping of its
 * dependencies.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.catalog.repository.CatalogRepository;
import pl.garrofen.feature.login.ui.mapper.UserCateringNetworkCatalogMapper;
import pl.garrofen.feature.resetpassword.repository.ResetPasswordRepository;
import pl.garrofen.feature.resetpassword.ui.mapper.UserCateringNetworkMapper;

/**
 * Holds only providers, not built values, so it resolves nothing until get is called.
 */
public final class ResetPasswordViaPhoneProvider_Factory implements Factory<ResetPasswordViaPhoneProvider> {
  private final Provider<ResetPasswordRepository> resetPasswordRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<UserCateringNetworkMapper> userCateringNetworkMapperProvider;

  private final Provider<UserCateringNetworkCatalogMapper> userCateringNetworkCatalogMapperProvider;

  public ResetPasswordViaPhoneProvider_Factory(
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
  public ResetPasswordViaPhoneProvider get() {
    // Argument order must match the ResetPasswordViaPhoneProvider constructor: reset repository,
    // catalog repository, network mapper, catalog mapper.
    return newInstance(resetPasswordRepositoryProvider.get(), catalogRepositoryProvider.get(), userCateringNetworkMapperProvider.get(), userCateringNetworkCatalogMapperProvider.get());
  }

  public static ResetPasswordViaPhoneProvider_Factory create(
      Provider<ResetPasswordRepository> resetPasswordRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserCateringNetworkMapper> userCateringNetworkMapperProvider,
      Provider<UserCateringNetworkCatalogMapper> userCateringNetworkCatalogMapperProvider) {
    return new ResetPasswordViaPhoneProvider_Factory(resetPasswordRepositoryProvider, catalogRepositoryProvider, userCateringNetworkMapperProvider, userCateringNetworkCatalogMapperProvider);
  }

  /**
   * Performs no null checks and simply forwards to the constructor.
   */
  public static ResetPasswordViaPhoneProvider newInstance(
      ResetPasswordRepository resetPasswordRepository, CatalogRepository catalogRepository,
      UserCateringNetworkMapper userCateringNetworkMapper,
      UserCateringNetworkCatalogMapper userCateringNetworkCatalogMapper) {
    return new ResetPasswordViaPhoneProvider(resetPasswordRepository, catalogRepository, userCateringNetworkMapper, userCateringNetworkCatalogMapper);
  }
}
