/*
 * Builds LoginProvider instances for Dagger from five dependencies: a StartRepository, a
 * CatalogRepository, AppPreferences, a UserCateringNetworkCatalogMapper and a
 * UserPanelPublicRepository. One Provider per dependency is kept. On each get call the factory
 * pulls a value from every provider and hands them to newInstance, which calls the LoginProvider
 * constructor. This factory makes a new LoginProvider on every call; any sharing comes from how
 * the component wraps it.
 */
package pl.garrofen.feature.login.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.catalog.repository.CatalogRepository;
import pl.garrofen.feature.common.userpanel.repository.UserPanelPublicRepository;
import pl.garrofen.feature.login.repository.StartRepository;
import pl.garrofen.feature.login.ui.mapper.UserCateringNetworkCatalogMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class LoginProvider_Factory implements Factory<LoginProvider> {
  /**
   * Supplies the StartRepository that is passed first to the LoginProvider constructor.
   */
  private final Provider<StartRepository> loginRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserCateringNetworkCatalogMapper> userCateringNetworkCatalogMapperProvider;

  private final Provider<UserPanelPublicRepository> userPanelPublicRepositoryProvider;

  public LoginProvider_Factory(Provider<StartRepository> loginRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserCateringNetworkCatalogMapper> userCateringNetworkCatalogMapperProvider,
      Provider<UserPanelPublicRepository> userPanelPublicRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userCateringNetworkCatalogMapperProvider = userCateringNetworkCatalogMapperProvider;
    this.userPanelPublicRepositoryProvider = userPanelPublicRepositoryProvider;
  }

  @Override
  public LoginProvider get() {
    // Providers are called in constructor-parameter order. If one throws, no LoginProvider is made
    // and the later providers are not called.
    return newInstance(loginRepositoryProvider.get(), catalogRepositoryProvider.get(), appPreferencesProvider.get(), userCateringNetworkCatalogMapperProvider.get(), userPanelPublicRepositoryProvider.get());
  }

  public static LoginProvider_Factory create(Provider<StartRepository> loginRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserCateringNetworkCatalogMapper> userCateringNetworkCatalogMapperProvider,
      Provider<UserPanelPublicRepository> userPanelPublicRepositoryProvider) {
    // Arguments go to the constructor unchanged and in the same order.
    return new LoginProvider_Factory(loginRepositoryProvider, catalogRepositoryProvider, appPreferencesProvider, userCateringNetworkCatalogMapperProvider, userPanelPublicRepositoryProvider);
  }

  /**
   * Lets callers build a LoginProvider directly from ready values without going through the
   * providers; the argument order follows the LoginProvider constructor.
   */
  public static LoginProvider newInstance(StartRepository loginRepository,
      CatalogRepository catalogRepository, AppPreferences appPreferences,
      UserCateringNetworkCatalogMapper userCateringNetworkCatalogMapper,
      UserPanelPublicRepository userPanelPublicRepository) {
    return new LoginProvider(loginRepository, catalogRepository, appPreferences, userCateringNetworkCatalogMapper, userPanelPublicRepository);
  }
}
