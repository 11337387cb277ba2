/*
 * Builds a RemindersProvider from a RemindersRepository and AppPreferences, passing both to the
 * constructor. Each get fetches both dependencies again and returns a new RemindersProvider. The
 * repository is requested by its interface type, so the concrete class depends on the binding
 * behind remindersRepositoryProvider.
 */
package pl.garrofen.feature.reminders.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.reminders.repository.RemindersRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class RemindersProvider_Factory implements Factory<RemindersProvider> {
  private final Provider<RemindersRepository> remindersRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RemindersProvider_Factory(Provider<RemindersRepository> remindersRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.remindersRepositoryProvider = remindersRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public RemindersProvider get() {
    // Fetches the repository before the preferences, matching the constructor's parameter order.
    return newInstance(remindersRepositoryProvider.get(), appPreferencesProvider.get());
  }

  public static RemindersProvider_Factory create(
      Provider<RemindersRepository> remindersRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RemindersProvider_Factory(remindersRepositoryProvider, appPreferencesProvider);
  }

  /**
   * Static construction step without providers. It sets nothing after construction, because
   * RemindersProvider needs no field injection here.
   */
  public static RemindersProvider newInstance(RemindersRepository remindersRepository,
      AppPreferences appPreferences) {
    return new RemindersProvider(remindersRepository, appPreferences);
  }
}
