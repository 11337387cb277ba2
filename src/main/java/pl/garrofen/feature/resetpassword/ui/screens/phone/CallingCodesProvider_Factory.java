/*
 * Builds CallingCodesProvider objects for Dagger from three providers: the reset-password
 * repository, the catalog repository and a calling-code network mapper. The constructor stores the
 * providers untouched, and they are resolved only inside get(). get() passes one instance of each
 * to newInstance, the single place that invokes CallingCodesProvider's constructor. create()
 * produces the factory for graph wiring, and newInstance builds directly from ready dependencies.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.catalog.repository.CatalogRepository;
import pl.garrofen.feature.resetpassword.repository.ResetPasswordRepository;
import pl.garrofen.feature.resetpassword.ui.mapper.ResetPasswordCallingCodeNetworkMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallingCodesProvider_Factory implements Factory<CallingCodesProvider> {
  private final Provider<ResetPasswordRepository> resetPasswordRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<ResetPasswordCallingCodeNetworkMapper> callingCodeNetworkMapperProvider;

  public CallingCodesProvider_Factory(
      Provider<ResetPasswordRepository> resetPasswordRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<ResetPasswordCallingCodeNetworkMapper> callingCodeNetworkMapperProvider) {
    this.resetPasswordRepositoryProvider = resetPasswordRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.callingCodeNetworkMapperProvider = callingCodeNetworkMapperProvider;
  }

  @Override
  public CallingCodesProvider get() {
    // A new CallingCodesProvider is made on each call. The repositories it receives are whatever
    // their providers return at that moment, shared or not depending on their bindings.
    return newInstance(resetPasswordRepositoryProvider.get(), catalogRepositoryProvider.get(), callingCodeNetworkMapperProvider.get());
  }

  public static CallingCodesProvider_Factory create(
      Provider<ResetPasswordRepository> resetPasswordRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<ResetPasswordCallingCodeNetworkMapper> callingCodeNetworkMapperProvider) {
    return new CallingCodesProvider_Factory(resetPasswordRepositoryProvider, catalogRepositoryProvider, callingCodeNetworkMapperProvider);
  }

  public static CallingCodesProvider newInstance(
      ResetPasswordRepository resetPasswordRepository, CatalogRepository catalogRepository,
      ResetPasswordCallingCodeNetworkMapper callingCodeNetworkMapper) {
    // Argument order follows CallingCodesProvider's constructor.
    return new CallingCodesProvider(resetPasswordRepository, catalogRepository, callingCodeNetworkMapper);
  }
}
