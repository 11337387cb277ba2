/*
 * Fills the sixteen injected fields of a MyDietFragmentV2 with objects taken from Dagger
 * providers. A component builds the injector once through create or the constructor, which keeps
 * one provider per dependency. It then calls injectMembers on each fragment instance. That method
 * calls get() on every provider in turn and hands each result to a static inject method, which
 * assigns the matching fragment field. The static methods are public, so a single field can also
 * be set without an injector instance. The fragment's fields must be visible to this package,
 * since they are assigned directly.
 */
package pl.garrofen.feature.mydiet.ui.home;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.base.ui.view.CustomToolbarFeature;
import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.menu.MenuFeature;
import pl.garrofen.feature.menu.ui.pager.MenuPagerStore;
import pl.garrofen.feature.mydiet.MyDietFeature;
import pl.garrofen.feature.mydiet.ui.dietinfo.DietInfoProvider;
import pl.garrofen.feature.mydiet.ui.dietinfo.mapper.DietInfoMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.StringUtils;
import pl.garrofen.utils.TabLayoutHelperFeature;
import pl.garrofen.utils.WebViewHelperFeature;
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel;

/**
 * Silences unchecked, cast, deprecation and field-initialization nullness warnings for this class;
 * it changes no behavior at run time.
 */
@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MyDietFragmentV2_MembersInjector implements MembersInjector<MyDietFragmentV2> {
  // The sixteen provider fields are set only in the constructor, one per injected fragment field.
  // No get() is called on them until injectMembers runs, so building the injector creates no
  // dependency.
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  private final Provider<MyDietActivityBoundViewModel> activityBoundViewModelProvider;

  private final Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<MyDietFeature> myDietFeatureProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  private final Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider;

  private final Provider<DietInfoMapper> dietInfoMapperProvider;

  // This field holds a Provider even though its name lacks the Provider suffix. It supplies
  // DietInfoProvider objects, and injectDietInfoProvider receives one of those objects, not the
  // provider itself.
  private final Provider<DietInfoProvider> dietInfoProvider;

  private final Provider<StringUtils> stringUtilsProvider;

  // The name says menu dish but the type is MenuPagerStore; the value reaches the fragment's
  // menuDishStore field through injectMenuDishStore.
  private final Provider<MenuPagerStore> menuDishStoreProvider;

  private final Provider<MenuFeature> menuFeatureProvider;

  private final Provider<CustomToolbarFeature> customToolbarFeatureProvider;

  // Stores each provider unchanged, with no null checks. A null provider is only noticed when
  // injectMembers calls get() on it and throws NullPointerException.
  public MyDietFragmentV2_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<MyDietActivityBoundViewModel> activityBoundViewModelProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<MyDietFeature> myDietFeatureProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<DietInfoMapper> dietInfoMapperProvider,
      Provider<DietInfoProvider> dietInfoProvider, Provider<StringUtils> stringUtilsProvider,
      Provider<MenuPagerStore> menuDishStoreProvider, Provider<MenuFeature> menuFeatureProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
    this.activityBoundViewModelProvider = activityBoundViewModelProvider;
    this.bottomNavigationViewModelProvider = bottomNavigationViewModelProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.myDietFeatureProvider = myDietFeatureProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
    this.tabLayoutHelperFeatureProvider = tabLayoutHelperFeatureProvider;
    this.dietInfoMapperProvider = dietInfoMapperProvider;
    this.dietInfoProvider = dietInfoProvider;
    this.stringUtilsProvider = stringUtilsProvider;
    this.menuDishStoreProvider = menuDishStoreProvider;
    this.menuFeatureProvider = menuFeatureProvider;
    this.customToolbarFeatureProvider = customToolbarFeatureProvider;
  }

  // Static entry point that calls the constructor with the same sixteen providers in the same
  // order. Every parameter has a distinct type, so passing two of them in swapped positions fails
  // to compile rather than wiring the wrong object.
  public static MembersInjector<MyDietFragmentV2> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<MyDietActivityBoundViewModel> activityBoundViewModelProvider,
      Provider<BottomNavigationActivityViewModel> bottomNavigationViewModelProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<MyDietFeature> myDietFeatureProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<DietInfoMapper> dietInfoMapperProvider,
      Provider<DietInfoProvider> dietInfoProvider, Provider<StringUtils> stringUtilsProvider,
      Provider<MenuPagerStore> menuDishStoreProvider, Provider<MenuFeature> menuFeatureProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider) {
    return new MyDietFragmentV2_MembersInjector(styleProvider, errorHandlerProvider, appPreferencesProvider, userProfileUpdaterProvider, activityBoundViewModelProvider, bottomNavigationViewModelProvider, webViewHelperFeatureProvider, myDietFeatureProvider, myDietRefreshStateStoreProvider, tabLayoutHelperFeatureProvider, dietInfoMapperProvider, dietInfoProvider, stringUtilsProvider, menuDishStoreProvider, menuFeatureProvider, customToolbarFeatureProvider);
  }

  // Calls get() on the providers one at a time, in the written order, and assigns each result
  // before taking the next. Whether get() yields a fresh object or a shared one depends on how
  // that binding is scoped in the component. If one get() throws, the fields assigned before it
  // stay set and the later ones keep their old values, so a fragment can be left partly injected.
  // A null instance fails at the first assignment with NullPointerException. Calling this twice on
  // one fragment reassigns all sixteen fields.
  @Override
  public void injectMembers(MyDietFragmentV2 instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectUserProfileUpdater(instance, userProfileUpdaterProvider.get());
    injectActivityBoundViewModel(instance, activityBoundViewModelProvider.get());
    injectBottomNavigationViewModel(instance, bottomNavigationViewModelProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectMyDietFeature(instance, myDietFeatureProvider.get());
    injectMyDietRefreshStateStore(instance, myDietRefreshStateStoreProvider.get());
    injectTabLayoutHelperFeature(instance, tabLayoutHelperFeatureProvider.get());
    injectDietInfoMapper(instance, dietInfoMapperProvider.get());
    injectDietInfoProvider(instance, dietInfoProvider.get());
    injectStringUtils(instance, stringUtilsProvider.get());
    injectMenuDishStore(instance, menuDishStoreProvider.get());
    injectMenuFeature(instance, menuFeatureProvider.get());
    injectCustomToolbarFeature(instance, customToolbarFeatureProvider.get());
  }

  // Each static inject method below is a plain field assignment with no check, so a null argument
  // is stored as null. Code that uses these methods directly instead of injectMembers must call
  // every one the fragment needs.
  public static void injectStyleProvider(MyDietFragmentV2 instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(MyDietFragmentV2 instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppPreferences(MyDietFragmentV2 instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectUserProfileUpdater(MyDietFragmentV2 instance,
      UserProfileUpdater userProfileUpdater) {
    instance.userProfileUpdater = userProfileUpdater;
  }

  public static void injectActivityBoundViewModel(MyDietFragmentV2 instance,
      MyDietActivityBoundViewModel activityBoundViewModel) {
    instance.activityBoundViewModel = activityBoundViewModel;
  }

  public static void injectBottomNavigationViewModel(MyDietFragmentV2 instance,
      BottomNavigationActivityViewModel bottomNavigationViewModel) {
    instance.bottomNavigationViewModel = bottomNavigationViewModel;
  }

  public static void injectWebViewHelperFeature(MyDietFragmentV2 instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  public static void injectMyDietFeature(MyDietFragmentV2 instance, MyDietFeature myDietFeature) {
    instance.myDietFeature = myDietFeature;
  }

  public static void injectMyDietRefreshStateStore(MyDietFragmentV2 instance,
      MyDietRefreshStateStore myDietRefreshStateStore) {
    instance.myDietRefreshStateStore = myDietRefreshStateStore;
  }

  public static void injectTabLayoutHelperFeature(MyDietFragmentV2 instance,
      TabLayoutHelperFeature tabLayoutHelperFeature) {
    instance.tabLayoutHelperFeature = tabLayoutHelperFeature;
  }

  public static void injectDietInfoMapper(MyDietFragmentV2 instance, DietInfoMapper dietInfoMapper) {
    instance.dietInfoMapper = dietInfoMapper;
  }

  public static void injectDietInfoProvider(MyDietFragmentV2 instance,
      DietInfoProvider dietInfoProvider) {
    instance.dietInfoProvider = dietInfoProvider;
  }

  public static void injectStringUtils(MyDietFragmentV2 instance, StringUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }

  // Writes the MenuPagerStore into the field named menuDishStore. The link between the two names
  // exists only in this assignment, so renaming either side means updating it here.
  public static void injectMenuDishStore(MyDietFragmentV2 instance,
      MenuPagerStore menuDishStore) {
    instance.menuDishStore = menuDishStore;
  }

  public static void injectMenuFeature(MyDietFragmentV2 instance, MenuFeature menuFeature) {
    instance.menuFeature = menuFeature;
  }

  // Last assignment made by injectMembers; once it returns, all sixteen fields have been written
  // during that call.
  public static void injectCustomToolbarFeature(MyDietFragmentV2 instance,
      CustomToolbarFeature customToolbarFeature) {
    instance.customToolbarFeature = customToolbarFeature;
  }
}
