/*
 * Injects eight dependencies into an already created AlaCarteSelectionFragment. The constructor
 * keeps one provider per dependency, and injectMembers takes a value from each in turn and passes
 * it to a matching static setter that assigns the fragment's field. Because those fields are set
 * after the fragment is constructed, they hold nothing until injectMembers has run. The setters
 * are public and static, so a fragment can also be filled one field at a time with values obtained
 * elsewhere.
 */
package pl.garrofen.feature.alacarte.selection.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.base.ui.view.CustomToolbarFeature;
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.StringUtils;
import pl.garrofen.utils.TabLayoutHelperFeature;
import pl.garrofen.utils.WebViewHelperFeature;

public final class AlaCarteSelectionFragment_MembersInjector implements MembersInjector<AlaCarteSelectionFragment> {
  /**
   * Each provider field is read only inside injectMembers, so values are fetched at injection
   * time, not when the injector is built.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider;

  private final Provider<AlaCarteSelectionFeature> alaCarteSelectionFeatureProvider;

  private final Provider<StringUtils> stringUtilsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<CustomToolbarFeature> customToolbarFeatureProvider;

  /**
   * Parameter order matches the field order and the injection order, and create forwards its
   * arguments in the same order. The eight types are all distinct, so a misordered call fails to
   * compile.
   */
  public AlaCarteSelectionFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<AlaCarteSelectionFeature> alaCarteSelectionFeatureProvider,
      Provider<StringUtils> stringUtilsProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.tabLayoutHelperFeatureProvider = tabLayoutHelperFeatureProvider;
    this.alaCarteSelectionFeatureProvider = alaCarteSelectionFeatureProvider;
    this.stringUtilsProvider = stringUtilsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.customToolbarFeatureProvider = customToolbarFeatureProvider;
  }

  /**
   * Static entry point that returns the injector through the MembersInjector interface type.
   */
  public static MembersInjector<AlaCarteSelectionFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<AlaCarteSelectionFeature> alaCarteSelectionFeatureProvider,
      Provider<StringUtils> stringUtilsProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider) {
    return new AlaCarteSelectionFragment_MembersInjector(styleProvider, errorHandlerProvider, tabLayoutHelperFeatureProvider, alaCarteSelectionFeatureProvider, stringUtilsProvider, appPreferencesProvider, webViewHelperFeatureProvider, customToolbarFeatureProvider);
  }

  @Override
  public void injectMembers(AlaCarteSelectionFragment instance) {
    // Fields are assigned in declaration order, style first and toolbar last. Each provider is
    // asked once per call, so calling injectMembers again replaces every field with a new provider
    // result.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectTabLayoutHelperFeature(instance, tabLayoutHelperFeatureProvider.get());
    injectAlaCarteSelectionFeature(instance, alaCarteSelectionFeatureProvider.get());
    injectStringUtils(instance, stringUtilsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectCustomToolbarFeature(instance, customToolbarFeatureProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package and cannot be
   * private.
   */
  public static void injectStyleProvider(AlaCarteSelectionFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  /**
   * Changes only the error handler field and leaves the other seven untouched, which allows a
   * single dependency to be swapped.
   */
  public static void injectErrorHandler(AlaCarteSelectionFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectTabLayoutHelperFeature(AlaCarteSelectionFragment instance,
      TabLayoutHelperFeature tabLayoutHelperFeature) {
    instance.tabLayoutHelperFeature = tabLayoutHelperFeature;
  }

  /**
   * Sets the feature object the fragment works with; it is the fourth value fetched during
   * injectMembers.
   */
  public static void injectAlaCarteSelectionFeature(AlaCarteSelectionFragment instance,
      AlaCarteSelectionFeature alaCarteSelectionFeature) {
    instance.alaCarteSelectionFeature = alaCarteSelectionFeature;
  }

  public static void injectStringUtils(AlaCarteSelectionFragment instance,
      StringUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }

  /**
   * Preferences are assigned sixth, after the string utilities and before the web view helper.
   */
  public static void injectAppPreferences(AlaCarteSelectionFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectWebViewHelperFeature(AlaCarteSelectionFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  /**
   * Last in the injection order; once it returns, all eight fields hold provider values.
   */
  public static void injectCustomToolbarFeature(AlaCarteSelectionFragment instance,
      CustomToolbarFeature customToolbarFeature) {
    instance.customToolbarFeature = customToolbarFeature;
  }
}
