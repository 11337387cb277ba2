/*
 * Fills ten dependency fields of an already created HomeActivity, covering style, user panel
 * storage, preferences, two view models, the home feature, three stores and night mode data. Each
 * field has its own Provider, passed through create() or the constructor in one fixed order.
 * injectMembers asks every provider for one value and assigns it with the matching static inject
 * method. Those static methods write a field directly, so they can also be called alone with a
 * value the caller already holds. Because this class writes the activity's fields from outside it,
 * those fields must not be private.
 */
package pl.garrofen.feature.main;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.NightModeDataStore;
import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.mydiet.ui.home.HomeStore;
import pl.garrofen.feature.mydiet.ui.home.MyDietActivityBoundViewModel;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Providers are kept unresolved; nothing is fetched from them until injectMembers runs.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MyDietActivityBoundViewModel> myDietActivityBoundViewModelProvider;

  private final Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider;

  private final Provider<HomeFeature> homeFeatureProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<HomeStore> homeStoreProvider;

  private final Provider<NightModeDataStore> nightModeDataStoreProvider;

  /**
   * All ten provider types differ, so arguments passed out of order fail to compile rather than
   * reaching the wrong field.
   */
  public HomeActivity_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MyDietActivityBoundViewModel> myDietActivityBoundViewModelProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider,
      Provider<HomeFeature> homeFeatureProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<OrderStore> orderStoreProvider, Provider<HomeStore> homeStoreProvider,
      Provider<NightModeDataStore> nightModeDataStoreProvider) {
    this.styleProvider = styleProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.myDietActivityBoundViewModelProvider = myDietActivityBoundViewModelProvider;
    this.bottomNavigationViewModelProvider = bottomNavigationViewModelProvider;
    this.homeFeatureProvider = homeFeatureProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.orderStoreProvider = orderStoreProvider;
    this.homeStoreProvider = homeStoreProvider;
    this.nightModeDataStoreProvider = nightModeDataStoreProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, forwarding the arguments to the
   * constructor in the same order.
   */
  public static MembersInjector<HomeActivity> create(Provider<StyleProvider> styleProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MyDietActivityBoundViewModel> myDietActivityBoundViewModelProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider,
      Provider<HomeFeature> homeFeatureProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<OrderStore> orderStoreProvider, Provider<HomeStore> homeStoreProvider,
      Provider<NightModeDataStore> nightModeDataStoreProvider) {
    return new HomeActivity_MembersInjector(styleProvider, userPanelStorageProvider, appPreferencesProvider, myDietActivityBoundViewModelProvider, bottomNavigationViewModelProvider, homeFeatureProvider, myDietRefreshStateStoreProvider, orderStoreProvider, homeStoreProvider, nightModeDataStoreProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectUserPanelStorage(instance, userPanelStorageProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectMyDietActivityBoundViewModel(instance, myDietActivityBoundViewModelProvider.get());
    injectBottomNavigationViewModel(instance, bottomNavigationViewModelProvider.get());
    injectHomeFeature(instance, homeFeatureProvider.get());
    injectMyDietRefreshStateStore(instance, myDietRefreshStateStoreProvider.get());
    injectOrderStore(instance, orderStoreProvider.get());
    injectHomeStore(instance, homeStoreProvider.get());
    injectNightModeDataStore(instance, nightModeDataStoreProvider.get());
  }

  /**
   * A plain field write with no null check, so a null argument leaves the field null.
   */
  public static void injectStyleProvider(HomeActivity instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectUserPanelStorage(HomeActivity instance,
      UserPanelStorage userPanelStorage) {
    instance.userPanelStorage = userPanelStorage;
  }

  public static void injectAppPreferences(HomeActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectMyDietActivityBoundViewModel(HomeActivity instance,
      MyDietActivityBoundViewModel myDietActivityBoundViewModel) {
    instance.myDietActivityBoundViewModel = myDietActivityBoundViewModel;
  }

  public static void injectBottomNavigationViewModel(HomeActivity instance,
      BottomNavigationActivityViewModel bottomNavigationViewModel) {
    instance.bottomNavigationViewModel = bottomNavigationViewModel;
  }

  public static void injectHomeFeature(HomeActivity instance, HomeFeature homeFeature) {
    instance.homeFeature = homeFeature;
  }

  public static void injectMyDietRefreshStateStore(HomeActivity instance,
      MyDietRefreshStateStore myDietRefreshStateStore) {
    instance.myDietRefreshStateStore = myDietRefreshStateStore;
  }

  public static void injectOrderStore(HomeActivity instance, OrderStore orderStore) {
    instance.orderStore = orderStore;
  }

  public static void injectHomeStore(HomeActivity instance, HomeStore homeStore) {
    instance.homeStore = homeStore;
  }

  public static void injectNightModeDataStore(HomeActivity instance,
      NightModeDataStore nightModeDataStore) {
    // Last field written by injectMembers; once it returns, all ten fields hold values from their
    // providers.
    instance.nightModeDataStore = nightModeDataStore;
  }
}
