/*
 * Fills three fields of a BootCompletedReceiver: app preferences, reminders utilities and the
 * meals alarm manager. The constructor, or create, stores one provider per field. injectMembers
 * asks each provider for a value and writes it through a matching static setter, always in the
 * order preferences, reminders utils, alarm manager. Each setter assigns the receiver's field
 * directly, so it can also be used on its own when a caller already holds the dependency.
 */
package pl.garrofen.utils;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.feature.reminders.MealsAlarmManager;
import pl.garrofen.feature.reminders.RemindersUtils;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BootCompletedReceiver_MembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RemindersUtils> remindersUtilsProvider;

  private final Provider<MealsAlarmManager> mealsAlarmManagerProvider;

  public BootCompletedReceiver_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<RemindersUtils> remindersUtilsProvider,
      Provider<MealsAlarmManager> mealsAlarmManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.remindersUtilsProvider = remindersUtilsProvider;
    this.mealsAlarmManagerProvider = mealsAlarmManagerProvider;
  }

  // Builds a new injector on every call and caches nothing, unlike the factories that share a
  // single held instance.
  public static MembersInjector<BootCompletedReceiver> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RemindersUtils> remindersUtilsProvider,
      Provider<MealsAlarmManager> mealsAlarmManagerProvider) {
    return new BootCompletedReceiver_MembersInjector(appPreferencesProvider, remindersUtilsProvider, mealsAlarmManagerProvider);
  }

  @Override
  public void injectMembers(BootCompletedReceiver instance) {
    // If a provider throws, injection stops at that point, so fields set before it stay written
    // and fields after it stay unset.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRemindersUtils(instance, remindersUtilsProvider.get());
    injectMealsAlarmManager(instance, mealsAlarmManagerProvider.get());
  }

  public static void injectAppPreferences(BootCompletedReceiver instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectRemindersUtils(BootCompletedReceiver instance,
      RemindersUtils remindersUtils) {
    instance.remindersUtils = remindersUtils;
  }

  public static void injectMealsAlarmManager(BootCompletedReceiver instance,
      MealsAlarmManager mealsAlarmManager) {
    instance.mealsAlarmManager = mealsAlarmManager;
  }
}
