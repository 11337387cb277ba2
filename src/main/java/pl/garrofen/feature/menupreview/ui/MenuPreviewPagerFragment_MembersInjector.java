/*
 * Fills four dependency fields of a MenuPreviewPagerFragment. The injector keeps one provider per
 * field, and injectMembers pulls a value from each and passes it to a static setter that assigns
 * the fragment's field directly. Assignment runs error handler, meals feature, style provider,
 * then the meal preview feature, so a failing provider leaves the fields after it untouched.
 */
package pl.garrofen.feature.menupreview.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.menu.MealsFeature;
import pl.garrofen.feature.menupreview.MenuPreviewMealFeature;

public final class MenuPreviewPagerFragment_MembersInjector implements MembersInjector<MenuPreviewPagerFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MealsFeature> mealsFeatureProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<MenuPreviewMealFeature> menuPreviewMealFeatureProvider;

  /**
   * Stores the providers unchanged. A null one is not caught until injectMembers calls get on it.
   */
  public MenuPreviewPagerFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<MealsFeature> mealsFeatureProvider, Provider<StyleProvider> styleProvider,
      Provider<MenuPreviewMealFeature> menuPreviewMealFeatureProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.mealsFeatureProvider = mealsFeatureProvider;
    this.styleProvider = styleProvider;
    this.menuPreviewMealFeatureProvider = menuPreviewMealFeatureProvider;
  }

  /**
   * Forwards to the constructor with the arguments in the same positional order.
   */
  public static MembersInjector<MenuPreviewPagerFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<MealsFeature> mealsFeatureProvider,
      Provider<StyleProvider> styleProvider,
      Provider<MenuPreviewMealFeature> menuPreviewMealFeatureProvider) {
    return new MenuPreviewPagerFragment_MembersInjector(errorHandlerProvider, mealsFeatureProvider, styleProvider, menuPreviewMealFeatureProvider);
  }

  @Override
  public void injectMembers(MenuPreviewPagerFragment instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMealsFeature(instance, mealsFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectMenuPreviewMealFeature(instance, menuPreviewMealFeatureProvider.get());
  }

  /**
   * The fragment's errorHandler field must be visible in this package, since it is assigned
   * without any accessor.
   */
  public static void injectErrorHandler(MenuPreviewPagerFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMealsFeature(MenuPreviewPagerFragment instance,
      MealsFeature mealsFeature) {
    instance.mealsFeature = mealsFeature;
  }

  public static void injectStyleProvider(MenuPreviewPagerFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectMenuPreviewMealFeature(MenuPreviewPagerFragment instance,
      MenuPreviewMealFeature menuPreviewMealFeature) {
    instance.menuPreviewMealFeature = menuPreviewMealFeature;
  }
}
