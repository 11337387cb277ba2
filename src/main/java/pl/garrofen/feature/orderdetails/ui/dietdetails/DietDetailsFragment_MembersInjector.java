/*
 * Fills the six injectable fields of a DietDetailsFragment from Dagger providers. A component
 * builds the injector through create, passing one Provider per dependency, and then calls
 * injectMembers on a fragment. Each call asks every provider for a value and writes it into the
 * matching field through a static inject method. The static methods can also be called one at a
 * time. Because they assign the fragment's fields directly, those fields must stay non-private and
 * visible to this package.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.utils.StringUtils;
import pl.garrofen.utils.TabLayoutHelperFeature;

public final class DietDetailsFragment_MembersInjector
    implements MembersInjector<DietDetailsFragment> {
  /**
   * Providers are held instead of instances, so values are resolved only when injectMembers runs,
   * and again on each later call.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StringUtils> stringUtilsProvider;

  private final Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider;

  private final Provider<DietDetailsFeature> dietDetailsFeatureProvider;

  private final Provider<DietDetailsDialogHelper> dietDetailsDialogHelperProvider;

  /**
   * The parameter order matches create and the field order; passing two providers of the same type
   * in swapped positions would compile but fill the wrong fields.
   */
  public DietDetailsFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<StringUtils> stringUtilsProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<DietDetailsFeature> dietDetailsFeatureProvider,
      Provider<DietDetailsDialogHelper> dietDetailsDialogHelperProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stringUtilsProvider = stringUtilsProvider;
    this.tabLayoutHelperFeatureProvider = tabLayoutHelperFeatureProvider;
    this.dietDetailsFeatureProvider = dietDetailsFeatureProvider;
    this.dietDetailsDialogHelperProvider = dietDetailsDialogHelperProvider;
  }

  public static MembersInjector<DietDetailsFragment> create(
      Provider<StyleProvider> styleProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StringUtils> stringUtilsProvider,
      Provider<TabLayoutHelperFeature> tabLayoutHelperFeatureProvider,
      Provider<DietDetailsFeature> dietDetailsFeatureProvider,
      Provider<DietDetailsDialogHelper> dietDetailsDialogHelperProvider) {
    return new DietDetailsFragment_MembersInjector(styleProvider, errorHandlerProvider, 
        stringUtilsProvider, tabLayoutHelperFeatureProvider, dietDetailsFeatureProvider, 
        dietDetailsDialogHelperProvider);
  }

  /**
   * Fields are set in a fixed order: style, error handler, string utils, tab helper, feature, then
   * dialog helper. If one provider throws from get(), the earlier fields are already assigned and
   * the later ones stay unset.
   */
  @Override
  public void injectMembers(DietDetailsFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStringUtils(instance, stringUtilsProvider.get());
    injectTabLayoutHelperFeature(instance, tabLayoutHelperFeatureProvider.get());
    injectDietDetailsFeature(instance, dietDetailsFeatureProvider.get());
    injectDietDetailsDialogHelper(instance, dietDetailsDialogHelperProvider.get());
  }

  /**
   * Each static inject method overwrites the field with no null check, so passing null clears
   * whatever was there.
   */
  public static void injectStyleProvider(DietDetailsFragment instance, StyleProvider styleProvider
      ) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(DietDetailsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStringUtils(DietDetailsFragment instance, StringUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }

  public static void injectTabLayoutHelperFeature(DietDetailsFragment instance,
      TabLayoutHelperFeature tabLayoutHelperFeature) {
    instance.tabLayoutHelperFeature = tabLayoutHelperFeature;
  }

  public static void injectDietDetailsFeature(DietDetailsFragment instance,
      DietDetailsFeature dietDetailsFeature) {
    instance.dietDetailsFeature = dietDetailsFeature;
  }

  public static void injectDietDetailsDialogHelper(DietDetailsFragment instance,
      DietDetailsDialogHelper dietDetailsDialogHelper) {
    instance.dietDetailsDialogHelper = dietDetailsDialogHelper;
  }
}
