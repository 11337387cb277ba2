/*
 * Creates a RemindersViewModel in two stages. First the constructor receives AppPreferences, the
 * RemindersProvider and the analytics helper. Then RemindersUtils is set into a field through
 * RemindersViewModel_MembersInjector. get performs both stages, so every instance it returns has
 * all four dependencies. newInstance performs only the first stage.
 */
package pl.garrofen.feature.reminders.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.reminders.RemindersUtils;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class RemindersViewModel_Factory implements Factory<RemindersViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Provides RemindersProvider objects, which RemindersProvider_Factory builds from a repository
   * and AppPreferences.
   */
  private final Provider<RemindersProvider> remindersProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<RemindersUtils> remindersUtilsProvider;

  public RemindersViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<RemindersProvider> remindersProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<RemindersUtils> remindersUtilsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.remindersProvider = remindersProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.remindersUtilsProvider = remindersUtilsProvider;
  }

  @Override
  public RemindersViewModel get() {
    // Three dependencies go through the constructor, fetched in its parameter order.
    // RemindersUtils is not among them, so it is still unset when the constructor runs.
    RemindersViewModel instance = newInstance(appPreferencesProvider.get(), remindersProvider.get(), googleAnalyticsEventsHelperProvider.get());
    // Completes the object by writing remindersUtils before it is returned. This is the same
    // static method RemindersViewModel_MembersInjector uses for existing instances.
    RemindersViewModel_MembersInjector.injectRemindersUtils(instance, remindersUtilsProvider.get());
    return instance;
  }

  public static RemindersViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RemindersProvider> remindersProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<RemindersUtils> remindersUtilsProvider) {
    return new RemindersViewModel_Factory(appPreferencesProvider, remindersProvider, googleAnalyticsEventsHelperProvider, remindersUtilsProvider);
  }

  /**
   * Builds the view model without remindersUtils. A caller that uses this directly must set that
   * field itself, or the field keeps its default value.
   */
  public static RemindersViewModel newInstance(AppPreferences appPreferences,
      RemindersProvider remindersProvider,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    return new RemindersViewModel(appPreferences, remindersProvider, googleAnalyticsEventsHelper);
  }
}
