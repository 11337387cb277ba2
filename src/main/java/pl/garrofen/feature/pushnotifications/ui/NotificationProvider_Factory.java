/*
 * Creates a NotificationProvider from a PushNotificationRepository and the app preferences. create
 * stores the two suppliers; get resolves both and passes them to newInstance, which calls the
 * constructor directly.
 */
package pl.garrofen.feature.pushnotifications.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class NotificationProvider_Factory implements Factory<NotificationProvider> {
  /**
   * Typed to the repository interface, so this supplier delivers whichever implementation is bound
   * to PushNotificationRepository.
   */
  private final Provider<PushNotificationRepository> repositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public NotificationProvider_Factory(Provider<PushNotificationRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public NotificationProvider get() {
    // The repository is resolved before the preferences, matching the constructor's parameter
    // order. Both are fetched anew on each call.
    return newInstance(repositoryProvider.get(), appPreferencesProvider.get());
  }

  public static NotificationProvider_Factory create(
      Provider<PushNotificationRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new NotificationProvider_Factory(repositoryProvider, appPreferencesProvider);
  }

  public static NotificationProvider newInstance(PushNotificationRepository repository,
      AppPreferences appPreferences) {
    return new NotificationProvider(repository, appPreferences);
  }
}
