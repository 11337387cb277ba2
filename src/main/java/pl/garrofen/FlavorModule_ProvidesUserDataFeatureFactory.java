/*
 * Makes UserDataFeature injectable. A String-keyed map of UserDataFeature options from
 * optionsProvider is passed to FlavorModule.INSTANCE.providesUserDataFeature, and the result is
 * returned once it is checked to be non-null.
 */
package pl.garrofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import pl.garrofen.feature.userdata.ui.UserDataFeature;

public final class FlavorModule_ProvidesUserDataFeatureFactory implements Factory<UserDataFeature> {
  private final Provider<Map<String, UserDataFeature>> optionsProvider;

  public FlavorModule_ProvidesUserDataFeatureFactory(
      Provider<Map<String, UserDataFeature>> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public UserDataFeature get() {
    return providesUserDataFeature(optionsProvider.get());
  }

  /**
   * Creates a factory without touching the provider; the first map lookup happens in get.
   */
  public static FlavorModule_ProvidesUserDataFeatureFactory create(
      Provider<Map<String, UserDataFeature>> optionsProvider) {
    return new FlavorModule_ProvidesUserDataFeatureFactory(optionsProvider);
  }

  public static UserDataFeature providesUserDataFeature(Map<String, UserDataFeature> options) {
    return Preconditions.checkNotNullFromProvides(FlavorModule.INSTANCE.providesUserDataFeature(options));
  }
}
