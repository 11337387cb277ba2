/*
 * Fills eight fields of an already constructed AlarmReminder from Dagger providers. A caller
 * builds the injector once, either through the constructor or through create, with one Provider
 * per dependency. It then calls injectMembers on each AlarmReminder, which asks every provider for
 * one value and writes it through the matching static inject method. Those static methods can also
 * be called on their own to set a single field. Because they assign the fields directly, the
 * fields of AlarmReminder must be visible from this package.
 */
package pl.garrofen.feature.reminders;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository;
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AlarmReminder_MembersInjector implements MembersInjector<AlarmReminder> {
  /**
   * Providers are only stored here. No value is fetched until injectMembers runs, so whether two
   * instances share a dependency depends on what each provider's get returns.
   */
  private final Provider<UserPanelRepository> repositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MealsAlarmManager> mealsAlarmManagerProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<UserPanelMapper> userPanelMapperProvider;

  /**
   * Named styleProvider rather than styleProviderProvider, but it is still a Provider of
   * StyleProvider, and its get result goes into the field of the same name.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<RemindersUtils> remindersUtilsProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  public AlarmReminder_MembersInjector(Provider<UserPanelRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MealsAlarmManager> mealsAlarmManagerProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<UserPanelMapper> userPanelMapperProvider, Provider<StyleProvider> styleProvider,
      Provider<RemindersUtils> remindersUtilsProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.mealsAlarmManagerProvider = mealsAlarmManagerProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.userPanelMapperProvider = userPanelMapperProvider;
    this.styleProvider = styleProvider;
    this.remindersUtilsProvider = remindersUtilsProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
  }

  /**
   * Does the same as the constructor and takes its arguments in the same order. That order also
   * matches the order in which injectMembers later sets the fields.
   */
  public static MembersInjector<AlarmReminder> create(
      Provider<UserPanelRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MealsAlarmManager> mealsAlarmManagerProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<UserPanelMapper> userPanelMapperProvider, Provider<StyleProvider> styleProvider,
      Provider<RemindersUtils> remindersUtilsProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider) {
    return new AlarmReminder_MembersInjector(repositoryProvider, appPreferencesProvider, mealsAlarmManagerProvider, userPanelStorageProvider, userPanelMapperProvider, styleProvider, remindersUtilsProvider, selectMealsStoreProvider);
  }

  @Override
  public void injectMembers(AlarmReminder instance) {
    // Fields are set in declaration order, with one get per provider per call. If a provider
    // throws partway through, the fields already written keep their new values and the rest keep
    // whatever they held before.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectMealsAlarmManager(instance, mealsAlarmManagerProvider.get());
    injectUserPanelStorage(instance, userPanelStorageProvider.get());
    injectUserPanelMapper(instance, userPanelMapperProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectRemindersUtils(instance, remindersUtilsProvider.get());
    injectSelectMealsStore(instance, selectMealsStoreProvider.get());
  }

  /**
   * Assigns with no null check, so passing null clears the field. Calling it again overwrites the
   * earlier value.
   */
  public static void injectRepository(AlarmReminder instance, UserPanelRepository repository) {
    instance.repository = repository;
  }

  public static void injectAppPreferences(AlarmReminder instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectMealsAlarmManager(AlarmReminder instance,
      MealsAlarmManager mealsAlarmManager) {
    instance.mealsAlarmManager = mealsAlarmManager;
  }

  public static void injectUserPanelStorage(AlarmReminder instance,
      UserPanelStorage userPanelStorage) {
    instance.userPanelStorage = userPanelStorage;
  }

  public static void injectUserPanelMapper(AlarmReminder instance,
      UserPanelMapper userPanelMapper) {
    instance.userPanelMapper = userPanelMapper;
  }

  public static void injectStyleProvider(AlarmReminder instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectRemindersUtils(AlarmReminder instance, RemindersUtils remindersUtils) {
    instance.remindersUtils = remindersUtils;
  }

  public static void injectSelectMealsStore(AlarmReminder instance,
      SelectMealsStore selectMealsStore) {
    // Last of the eight fields set by injectMembers. Nothing here depends on the earlier fields
    // already being set.
    instance.selectMealsStore = selectMealsStore;
  }
}
