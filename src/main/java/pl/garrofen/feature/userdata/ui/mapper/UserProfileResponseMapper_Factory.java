/*
 * Builds UserProfileResponseMapper objects, each wrapping a DietOwnerMapper. Unlike the
 * no-argument mapper factories, this one is not a singleton: create makes a new factory each time,
 * and get asks the provider for a DietOwnerMapper before constructing the mapper.
 */
package pl.garrofen.feature.userdata.ui.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserProfileResponseMapper_Factory implements Factory<UserProfileResponseMapper> {
  private final Provider<DietOwnerMapper> dietOwnerMapperProvider;

  public UserProfileResponseMapper_Factory(Provider<DietOwnerMapper> dietOwnerMapperProvider) {
    this.dietOwnerMapperProvider = dietOwnerMapperProvider;
  }

  @Override
  public UserProfileResponseMapper get() {
    return newInstance(dietOwnerMapperProvider.get());
  }

  public static UserProfileResponseMapper_Factory create(
      Provider<DietOwnerMapper> dietOwnerMapperProvider) {
    return new UserProfileResponseMapper_Factory(dietOwnerMapperProvider);
  }

  /**
   * Direct construction for code that already holds a DietOwnerMapper, skipping the provider.
   */
  public static UserProfileResponseMapper newInstance(DietOwnerMapper dietOwnerMapper) {
    return new UserProfileResponseMapper(dietOwnerMapper);
  }
}
