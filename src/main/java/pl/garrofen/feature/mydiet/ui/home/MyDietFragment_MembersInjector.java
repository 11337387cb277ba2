/*
 * Fills ten injected fields of a MyDietFragment from Dagger providers, using the same pattern as
 * the V2 injector with a smaller set. It has no tab layout helper, diet info provider, string
 * utils, menu store, menu feature or custom toolbar dependency. The injector holds one provider
 * per field. injectMembers, called on each fragment, pulls one value from each provider and passes
 * it to a public static method that assigns the field directly, so the fragment's fields must be
 * reachable from this package.
 */
package pl.garrofen.feature.mydiet.ui.home;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.mydiet.MyDietFeature;
import pl.garrofen.feature.mydiet.ui.dietinfo.mapper.DietInfoMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.WebViewHelperFeature;
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MyDietFragment_MembersInjector implements MembersInjector<MyDietFragment> {
  // These providers are kept for the life of the injector. None is read until injectMembers runs,
  // so constructing the injector creates no dependencies.
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  private final Provider<MyDietActivityBoundViewModel> activityBoundViewModelProvider;

  private final Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<MyDietFeature> myDietFeatureProvider;

  private final Provider<DietInfoMapper> dietInfoMapperProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  // Keeps each provider reference as passed, with no null checks. A null provider shows up only as
  // a NullPointerException on get() inside injectMembers.
  public MyDietFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<MyDietActivityBoundViewModel> activityBoundViewModelProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<MyDietFeature> myDietFeatureProvider,
      Provider<DietInfoMapper> dietInfoMapperProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
    this.activityBoundViewModelProvider = activityBoundViewModelProvider;
    this.bottomNavigationViewModelProvider = bottomNavigationViewModelProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.myDietFeatureProvider = myDietFeatureProvider;
    this.dietInfoMapperProvider = dietInfoMapperProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
  }

  // Delegates to the constructor with the ten providers in the same order. Each parameter type is
  // different, so a reordered call does not compile. The order here puts dietInfoMapper before
  // myDietRefreshStateStore, the reverse of the V2 injector.
  public static MembersInjector<MyDietFragment> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<MyDietActivityBoundViewModel> activityBoundViewModelProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<MyDietFeature> myDietFeatureProvider,
      Provider<DietInfoMapper> dietInfoMapperProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider) {
    return new MyDietFragment_MembersInjector(styleProvider, errorHandlerProvider, appPreferencesProvider, userProfileUpdaterProvider, activityBoundViewModelProvider, bottomNavigationViewModelProvider, webViewHelperFeatureProvider, myDietFeatureProvider, dietInfoMapperProvider, myDietRefreshStateStoreProvider);
  }

  // Resolves and assigns the ten dependencies in the written order, one get() at a time. Each
  // get() returns whatever the binding's scope dictates, a new object or a shared one. An
  // exception from any get() leaves earlier fields set and later ones untouched, so the fragment
  // may end up partly injected. A null instance throws NullPointerException on the first
  // assignment. Repeating the call overwrites all ten fields.
  @Override
  public void injectMembers(MyDietFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectUserProfileUpdater(instance, userProfileUpdaterProvider.get());
    injectActivityBoundViewModel(instance, activityBoundViewModelProvider.get());
    injectBottomNavigationViewModel(instance, bottomNavigationViewModelProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectMyDietFeature(instance, myDietFeatureProvider.get());
    injectDietInfoMapper(instance, dietInfoMapperProvider.get());
    injectMyDietRefreshStateStore(instance, myDietRefreshStateStoreProvider.get());
  }

  // Each static inject method is a bare assignment that stores its argument as given, null
  // included. Code that calls these directly instead of injectMembers is responsible for setting
  // every field the fragment needs.
  public static void injectStyleProvider(MyDietFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(MyDietFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppPreferences(MyDietFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectUserProfileUpdater(MyDietFragment instance,
      UserProfileUpdater userProfileUpdater) {
    instance.userProfileUpdater = userProfileUpdater;
  }

  public static void injectActivityBoundViewModel(MyDietFragment instance,
      MyDietActivityBoundViewModel activityBoundViewModel) {
    instance.activityBoundViewModel = activityBoundViewModel;
  }

  public static void injectBottomNavigationViewModel(MyDietFragment instance,
      BottomNavigationActivityViewModel bottomNavigationViewModel) {
    instance.bottomNavigationViewModel = bottomNavigationViewModel;
  }

  public static void injectWebViewHelperFeature(MyDietFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  public static void injectMyDietFeature(MyDietFragment instance, MyDietFeature myDietFeature) {
    instance.myDietFeature = myDietFeature;
  }

  public static void injectDietInfoMapper(MyDietFragment instance, DietInfoMapper dietInfoMapper) {
    instance.dietInfoMapper = dietInfoMapper;
  }

  // Final assignment made by injectMembers; after it, all ten fields hold values taken during that
  // call.
  public static void injectMyDietRefreshStateStore(MyDietFragment instance,
      MyDietRefreshStateStore myDietRefreshStateStore) {
    instance.myDietRefreshStateStore = myDietRefreshStateStore;
  }
}
