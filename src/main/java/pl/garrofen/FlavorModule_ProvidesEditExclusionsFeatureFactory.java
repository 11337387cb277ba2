/*
 * Supplies an EditExclusionsFeature for dependency injection. It pulls a String-keyed map of
 * EditExclusionsFeature options from a provider and hands that map to FlavorModule's singleton
 * INSTANCE, which returns the feature to use.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.exclusions.ui.EditExclusionsFeature;

public final class FlavorModule_ProvidesEditExclusionsFeatureFactory implements Factory<EditExclusionsFeature> {
  private final Provider<Map<String, EditExclusionsFeature>> optionsProvider;

  public FlavorModule_ProvidesEditExclusionsFeatureFactory(
      Provider<Map<String, EditExclusionsFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public EditExclusionsFeature get() {
    // Nothing is cached here: each call fetches the map again and reruns the module method, so
    // whether one instance is reused depends on whatever wraps this factory.
    return providesEditExclusionsFeature(optionsProvider.get());
  }

  public static FlavorModule_ProvidesEditExclusionsFeatureFactory create(
      Provider<Map<String, EditExclusionsFeature>> optionsProvider) {
    return new FlavorModule_ProvidesEditExclusionsFeatureFactory(optionsProvider);
  }

  public static EditExclusionsFeature providesEditExclusionsFeature(
      Map<String, EditExclusionsFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesEditExclusionsFeature(options));
  }
}
