/*
 * Supplies UserCateringNetworkCatalogMapper objects to Dagger: get and newInstance build a new
 * mapper with no dependencies on every call, while create returns one shared factory kept in
 * InstanceHolder.
 */
package pl.garrofen.feature.login.ui.mapper;

import dagger.internal.Factory;

public final class UserCateringNetworkCatalogMapper_Factory implements Factory<UserCateringNetworkCatalogMapper> {
  @Override
  public UserCateringNetworkCatalogMapper get() {
    return newInstance();
  }

  public static UserCateringNetworkCatalogMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserCateringNetworkCatalogMapper newInstance() {
    return new UserCateringNetworkCatalogMapper();
  }

  private static final class InstanceHolder {
    static final UserCateringNetworkCatalogMapper_Factory INSTANCE = new UserCateringNetworkCatalogMapper_Factory();
  }
}
