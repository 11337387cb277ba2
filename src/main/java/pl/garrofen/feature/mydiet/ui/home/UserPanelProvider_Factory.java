/*
 * Builds UserPanelProvider objects for Dagger from eight dependencies. The factory stores one
 * provider per constructor argument. Each get() resolves all eight, in the order the
 * UserPanelProvider constructor takes them, and passes them to newInstance, which calls that
 * constructor. UserPanelViewModel_Factory consumes a Provider<UserPanelProvider>, the type this
 * class produces.
 */
package pl.garrofen.feature.mydiet.ui.home;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository;
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper;
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class UserPanelProvider_Factory implements Factory<UserPanelProvider> {
  private final Provider<UserPanelRepository> repositoryProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<UserPanelMapper> mapperProvider;

  private final Provider<SelectMealsStore> selectMealsStoreProvider;

  // Provider references are stored as passed and not called here; a null one fails only when get()
  // runs.
  public UserPanelProvider_Factory(Provider<UserPanelRepository> repositoryProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<StyleProvider> styleProvider, Provider<Application> applicationProvider,
      Provider<UserPanelMapper> mapperProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.styleProvider = styleProvider;
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
    this.selectMealsStoreProvider = selectMealsStoreProvider;
  }

  // Creates a new UserPanelProvider on every call, because newInstance always uses new and this
  // class keeps no instance. Any sharing must come from how the binding is scoped in the
  // component. If one dependency's get() throws, the ones after it are not resolved and nothing is
  // constructed.
  @Override
  public UserPanelProvider get() {
    return newInstance(repositoryProvider.get(), userPanelStorageProvider.get(), appPreferencesProvider.get(), firebaseCrashlyticsProvider.get(), styleProvider.get(), applicationProvider.get(), mapperProvider.get(), selectMealsStoreProvider.get());
  }

  // Static entry point that wraps the eight providers in a new factory. The parameter types are
  // all distinct, so misordered arguments fail to compile.
  public static UserPanelProvider_Factory create(Provider<UserPanelRepository> repositoryProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<StyleProvider> styleProvider, Provider<Application> applicationProvider,
      Provider<UserPanelMapper> mapperProvider,
      Provider<SelectMealsStore> selectMealsStoreProvider) {
    return new UserPanelProvider_Factory(repositoryProvider, userPanelStorageProvider, appPreferencesProvider, firebaseCrashlyticsProvider, styleProvider, applicationProvider, mapperProvider, selectMealsStoreProvider);
  }

  // Lets callers that already hold the eight objects build a UserPanelProvider directly, without
  // going through the providers.
  public static UserPanelProvider newInstance(UserPanelRepository repository,
      UserPanelStorage userPanelStorage, AppPreferences appPreferences,
      FirebaseCrashlytics firebaseCrashlytics, StyleProvider styleProvider,
      Application application, UserPanelMapper mapper, SelectMealsStore selectMealsStore) {
    return new UserPanelProvider(repository, userPanelStorage, appPreferences, firebaseCrashlytics, styleProvider, application, mapper, selectMealsStore);
  }
}
