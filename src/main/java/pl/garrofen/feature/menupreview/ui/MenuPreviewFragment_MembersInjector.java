/*
 * Fills the dependency fields of a MenuPreviewFragment from eight providers held by one injector
 * object. create or the constructor captures the providers. injectMembers then asks each provider
 * for a value and hands it to a matching static setter, which writes straight into the fragment's
 * field. The static setters can also be called alone to set one field without building the
 * injector. Fields are written in a fixed order, so a provider that throws leaves every later
 * field unset.
 */
package pl.garrofen.feature.menupreview.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.base.ui.view.CustomToolbarFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.DietInfoHelperFeature;
import pl.garrofen.utils.SpinnerHelperFeature;
import pl.garrofen.utils.StringUtils;
import pl.garrofen.utils.TabLayoutHelperFeature;

public final class MenuPreviewFragment_MembersInjector implements MembersInjector<MenuPreviewFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again. Whether
   * that yields a new object or a shared one depends on how each type is bound.
   */
  private final Provider<StringUtils> stringUtilsProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SpinnerHelperFeature> spinnerHelperFeatureProvider;

  private final Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider;

  private final Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider;

  private final Provider<CustomToolbarFeature> customToolbarFeatureProvider;

  /**
   * Takes the providers in the same order as create and keeps them as given. Nothing is checked
   * for null here, so a null provider fails only when injectMembers calls get on it.
   */
  public MenuPreviewFragment_MembersInjector(Provider<StringUtils> stringUtilsProvider,
      Provider<StyleProvider> styleProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SpinnerHelperFeature> spinnerHelperFeatureProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider) {
    this.stringUtilsProvider = stringUtilsProvider;
    this.styleProvider = styleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.spinnerHelperFeatureProvider = spinnerHelperFeatureProvider;
    this.tabLayoutHelperFeatureProvider = tabLayoutHelperFeatureProvider;
    this.dietInfoHelperFeatureProvider = dietInfoHelperFeatureProvider;
    this.customToolbarFeatureProvider = customToolbarFeatureProvider;
  }

  /**
   * Forwards to the constructor. The arguments are positional, so their order must match the
   * constructor's parameter list.
   */
  public static MembersInjector<MenuPreviewFragment> create(
      Provider<StringUtils> stringUtilsProvider, Provider<StyleProvider> styleProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<SpinnerHelperFeature> spinnerHelperFeatureProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider) {
    return new MenuPreviewFragment_MembersInjector(stringUtilsProvider, styleProvider, appPreferencesProvider, errorHandlerProvider, spinnerHelperFeatureProvider, tabLayoutHelperFeatureProvider, dietInfoHelperFeatureProvider, customToolbarFeatureProvider);
  }

  @Override
  public void injectMembers(MenuPreviewFragment instance) {
    injectStringUtils(instance, stringUtilsProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectSpinnerHelperFeature(instance, spinnerHelperFeatureProvider.get());
    injectTabLayoutHelperFeature(instance, tabLayoutHelperFeatureProvider.get());
    injectDietInfoHelperFeature(instance, dietInfoHelperFeatureProvider.get());
    injectCustomToolbarFeature(instance, customToolbarFeatureProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must stay visible within this package.
   * Making it private stops this class from compiling.
   */
  public static void injectStringUtils(MenuPreviewFragment instance, StringUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }

  public static void injectStyleProvider(MenuPreviewFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectAppPreferences(MenuPreviewFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectErrorHandler(MenuPreviewFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectSpinnerHelperFeature(MenuPreviewFragment instance,
      SpinnerHelperFeature spinnerHelperFeature) {
    instance.spinnerHelperFeature = spinnerHelperFeature;
  }

  public static void injectTabLayoutHelperFeature(MenuPreviewFragment instance,
      TabLayoutHelperFeature tabLayoutHelperFeature) {
    instance.tabLayoutHelperFeature = tabLayoutHelperFeature;
  }

  public static void injectDietInfoHelperFeature(MenuPreviewFragment instance,
      DietInfoHelperFeature dietInfoHelperFeature) {
    instance.dietInfoHelperFeature = dietInfoHelperFeature;
  }

  public static void injectCustomToolbarFeature(MenuPreviewFragment instance,
      CustomToolbarFeature customToolbarFeature) {
    instance.customToolbarFeature = customToolbarFeature;
  }
}
