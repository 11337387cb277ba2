/*
 * Fills the four injectable fields of a SelectMealsPagerFragment: error handler, style provider,
 * select-delivery-meals feature and meals feature. An injector built through create or the
 * constructor holds one Provider per dependency. injectMembers asks each provider for a value at
 * injection time and passes it to the matching static inject method, which writes the fragment
 * field directly. The static methods can also be called alone to set a single field. Because the
 * fields are assigned directly from this package, the fragment must declare them with at least
 * package visibility.
 */
package pl.garrofen.feature.selectdeliverymeals.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.menu.MealsFeature;
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectMealsPagerFragment_MembersInjector implements MembersInjector<SelectMealsPagerFragment> {
  // Providers are stored rather than values, so no dependency is resolved until injectMembers
  // runs.
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<SelectDeliveryMealsFeature> selectDeliveryMealsFeatureProvider;

  private final Provider<MealsFeature> mealsFeatureProvider;

  public SelectMealsPagerFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<StyleProvider> styleProvider,
      Provider<SelectDeliveryMealsFeature> selectDeliveryMealsFeatureProvider,
      Provider<MealsFeature> mealsFeatureProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.styleProvider = styleProvider;
    this.selectDeliveryMealsFeatureProvider = selectDeliveryMealsFeatureProvider;
    this.mealsFeatureProvider = mealsFeatureProvider;
  }

  // Equivalent to calling the constructor with the same four providers, in the same order.
  public static MembersInjector<SelectMealsPagerFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StyleProvider> styleProvider,
      Provider<SelectDeliveryMealsFeature> selectDeliveryMealsFeatureProvider,
      Provider<MealsFeature> mealsFeatureProvider) {
    return new SelectMealsPagerFragment_MembersInjector(errorHandlerProvider, styleProvider, selectDeliveryMealsFeatureProvider, mealsFeatureProvider);
  }

  @Override
  public void injectMembers(SelectMealsPagerFragment instance) {
    // Each call asks every provider again, so whether two fragments share an object depends on the
    // provider, not on this injector. A provider that throws stops the injection partway, leaving
    // the earlier fields set.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectSelectDeliveryMealsFeature(instance, selectDeliveryMealsFeatureProvider.get());
    injectMealsFeature(instance, mealsFeatureProvider.get());
  }

  public static void injectErrorHandler(SelectMealsPagerFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStyleProvider(SelectMealsPagerFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectSelectDeliveryMealsFeature(SelectMealsPagerFragment instance,
      SelectDeliveryMealsFeature selectDeliveryMealsFeature) {
    instance.selectDeliveryMealsFeature = selectDeliveryMealsFeature;
  }

  public static void injectMealsFeature(SelectMealsPagerFragment instance, MealsFeature mealsFeature) {
    instance.mealsFeature = mealsFeature;
  }
}
