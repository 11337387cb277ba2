/*
 * Builds UserPanelProvider for the dependency graph from twelve collaborators, each held behind
 * its own Provider field. get() resolves all twelve on every call and forwards them to
 * newInstance, which invokes the UserPanelProvider constructor; create is a static wrapper around
 * the factory constructor. The factory keeps no state besides these final provider references, so
 * it can be called repeatedly. Whether repeated calls share dependencies depends only on how each
 * provider is bound.
 */
package pl.garrofen.feature.login.ui;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository;
import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository;
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper;
import pl.garrofen.feature.pushnotifications.ui.NotificationProvider;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper;

/**
 * As a Factory it is itself a Provider of UserPanelProvider, so it can feed factories such as
 * LoginViewModel's that take a Provider<UserPanelProvider>.
 */
public final class UserPanelProvider_Factory implements Factory<UserPanelProvider> {
  private final Provider<UserPanelRepository> userPanelRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  /**
   * Named styleProvider although it is the Provider of a StyleProvider; get() calls its get() to
   * obtain the StyleProvider itself.
   */
  private final Provider<StyleProvider> styleProvider;

  /**
   * Supplies the Application, the one Android framework type among these dependencies.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UserPanelMapper> userPanelMapperProvider;

  private final Provider<UserProfileResponseMapper> userProfileMapperProvider;

  /**
   * Like styleProvider, this field holds a Provider of NotificationProvider, not a
   * NotificationProvider itself.
   */
  private final Provider<NotificationProvider> notificationProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  /**
   * Stores the twelve providers without calling any of them; nothing is resolved until get().
   */
  public UserPanelProvider_Factory(Provider<UserPanelRepository> userPanelRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<StyleProvider> styleProvider, Provider<Application> applicationProvider,
      Provider<UserPanelMapper> userPanelMapperProvider,
      Provider<UserProfileResponseMapper> userProfileMapperProvider,
      Provider<NotificationProvider> notificationProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider) {
    this.userPanelRepositoryProvider = userPanelRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.styleProvider = styleProvider;
    this.applicationProvider = applicationProvider;
    this.userPanelMapperProvider = userPanelMapperProvider;
    this.userProfileMapperProvider = userProfileMapperProvider;
    this.notificationProvider = notificationProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
  }

  @Override
  public UserPanelProvider get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. An exception from any get() aborts construction and skips the remaining providers.
    // Because every parameter type is distinct, an argument placed out of order fails to compile
    // rather than silently swapping dependencies.
    return newInstance(userPanelRepositoryProvider.get(), userDataRepositoryProvider.get(), userPanelStorageProvider.get(), appPreferencesProvider.get(), userProfileUpdaterProvider.get(), firebaseCrashlyticsProvider.get(), styleProvider.get(), applicationProvider.get(), userPanelMapperProvider.get(), userProfileMapperProvider.get(), notificationProvider.get(), selectMealsStoreProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it adds no caching, so each call yields a separate
   * factory.
   */
  public static UserPanelProvider_Factory create(
      Provider<UserPanelRepository> userPanelRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<StyleProvider> styleProvider, Provider<Application> applicationProvider,
      Provider<UserPanelMapper> userPanelMapperProvider,
      Provider<UserProfileResponseMapper> userProfileMapperProvider,
      Provider<NotificationProvider> notificationProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider) {
    return new UserPanelProvider_Factory(userPanelRepositoryProvider, userDataRepositoryProvider, userPanelStorageProvider, appPreferencesProvider, userProfileUpdaterProvider, firebaseCrashlyticsProvider, styleProvider, applicationProvider, userPanelMapperProvider, userProfileMapperProvider, notificationProvider, selectMealsStoreProvider);
  }

  /**
   * Takes already-resolved values, so callers holding all twelve objects can build a
   * UserPanelProvider without wrapping them in providers.
   */
  public static UserPanelProvider newInstance(UserPanelRepository userPanelRepository,
      UserDataRepository userDataRepository, UserPanelStorage userPanelStorage,
      AppPreferences appPreferences, UserProfileUpdater userProfileUpdater,
      FirebaseCrashlytics firebaseCrashlytics, StyleProvider styleProvider,
      Application application, UserPanelMapper userPanelMapper,
      UserProfileResponseMapper userProfileMapper, NotificationProvider notificationProvider,
      SelectMealsStore selectMealsStore) {
    return new UserPanelProvider(userPanelRepository, userDataRepository, userPanelStorage, appPreferences, userProfileUpdater, firebaseCrashlytics, styleProvider, application, userPanelMapper, userProfileMapper, notificationProvider, selectMealsStore);
  }
}
