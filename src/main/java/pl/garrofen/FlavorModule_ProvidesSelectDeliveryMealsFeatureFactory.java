/*
 * Provides SelectDeliveryMealsFeature for the Dagger graph. A provider of a String-keyed
 * SelectDeliveryMealsFeature map feeds FlavorModule.INSTANCE, which returns the feature to use.
 * The static helper and get share that one path, with get only adding the provider lookup.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature;

public final class FlavorModule_ProvidesSelectDeliveryMealsFeatureFactory implements Factory<SelectDeliveryMealsFeature> {
  private final Provider<Map<String, SelectDeliveryMealsFeature>> optionsProvider;

  public FlavorModule_ProvidesSelectDeliveryMealsFeatureFactory(
      Provider<Map<String, SelectDeliveryMealsFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public SelectDeliveryMealsFeature get() {
    return providesSelectDeliveryMealsFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesSelectDeliveryMealsFeatureFactory create(
      Provider<Map<String, SelectDeliveryMealsFeature>> optionsProvider) {
    return new FlavorModule_ProvidesSelectDeliveryMealsFeatureFactory(optionsProvider);
  }

  public static SelectDeliveryMealsFeature providesSelectDeliveryMealsFeature(
      Map<String, SelectDeliveryMealsFeature> options) {
    // Throws a NullPointerException if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesSelectDeliveryMealsFeature(options));
  }
}
