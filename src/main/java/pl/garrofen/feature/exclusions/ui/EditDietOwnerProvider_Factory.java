/*
 * Builds EditDietOwnerProvider objects from three dependencies: a DietOwnerRepository, a
 * DietOwnerMapper and a UserProfileUpdater. The factory stores one Provider per dependency. get()
 * asks each Provider for an instance in repository, mapper, updater order and passes the results
 * to newInstance, which calls the constructor in the same order. create is a static entry point
 * for building the factory itself.
 */
package pl.garrofen.feature.exclusions.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.dietowner.repository.DietOwnerRepository;
import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.userdata.ui.mapper.DietOwnerMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditDietOwnerProvider_Factory implements Factory<EditDietOwnerProvider> {
  private final Provider<DietOwnerRepository> repositoryProvider;

  private final Provider<DietOwnerMapper> dietOwnerMapperProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  public EditDietOwnerProvider_Factory(Provider<DietOwnerRepository> repositoryProvider,
      Provider<DietOwnerMapper> dietOwnerMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dietOwnerMapperProvider = dietOwnerMapperProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
  }

  @Override
  public EditDietOwnerProvider get() {
    // Nothing is cached here: every get() call asks all three providers again and constructs a new
    // EditDietOwnerProvider.
    return newInstance(repositoryProvider.get(), dietOwnerMapperProvider.get(), userProfileUpdaterProvider.get());
  }

  public static EditDietOwnerProvider_Factory create(
      Provider<DietOwnerRepository> repositoryProvider,
      Provider<DietOwnerMapper> dietOwnerMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider) {
    return new EditDietOwnerProvider_Factory(repositoryProvider, dietOwnerMapperProvider, userProfileUpdaterProvider);
  }

  public static EditDietOwnerProvider newInstance(DietOwnerRepository repository,
      DietOwnerMapper dietOwnerMapper, UserProfileUpdater userProfileUpdater) {
    return new EditDietOwnerProvider(repository, dietOwnerMapper, userProfileUpdater);
  }
}
