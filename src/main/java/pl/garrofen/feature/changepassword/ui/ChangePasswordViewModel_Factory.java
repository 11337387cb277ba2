/*
 * Supplies ChangePasswordViewModel instances to Dagger, pairing a ChangePasswordRepository with a
 * GoogleAnalyticsEventsHelper. Both providers are fixed at construction. Each get resolves the
 * repository first and then the analytics helper, and it builds a new view model through
 * newInstance, so this class never caches an instance.
 */
package pl.garrofen.feature.changepassword.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.changepassword.repository.ChangePasswordRepository;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  // Kept as providers, so creating the factory does not create a repository.
  private final Provider<ChangePasswordRepository> changePasswordRepositoryProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  public ChangePasswordViewModel_Factory(
      Provider<ChangePasswordRepository> changePasswordRepositoryProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.changePasswordRepositoryProvider = changePasswordRepositoryProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Argument order must match the view model constructor, with the repository first and the
    // analytics helper second.
    return newInstance(changePasswordRepositoryProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<ChangePasswordRepository> changePasswordRepositoryProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new ChangePasswordViewModel_Factory(changePasswordRepositoryProvider, googleAnalyticsEventsHelperProvider);
  }

  // Lets a caller build the view model directly from values it already holds, with no providers.
  public static ChangePasswordViewModel newInstance(ChangePasswordRepository changePasswordRepository,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    return new ChangePasswordViewModel(changePasswordRepository, googleAnalyticsEventsHelper);
  }
}
