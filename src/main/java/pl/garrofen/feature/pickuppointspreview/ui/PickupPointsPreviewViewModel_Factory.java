/*
 * Creates PickupPointsPreviewViewModel instances for Dagger, each with a SelectPickupPointProvider
 * passed in. get resolves the dependency and delegates to newInstance, so every call builds a new
 * view model. create only wraps a provider in a factory.
 */
package pl.garrofen.feature.pickuppointspreview.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PickupPointsPreviewViewModel_Factory implements Factory<PickupPointsPreviewViewModel> {
  private final Provider<SelectPickupPointProvider> selectPickupPointProvider;

  public PickupPointsPreviewViewModel_Factory(
      Provider<SelectPickupPointProvider> selectPickupPointProvider) {
    this.selectPickupPointProvider = selectPickupPointProvider;
  }

  @Override
  public PickupPointsPreviewViewModel get() {
    // The dependency is fetched on each call rather than stored in the factory.
    return newInstance(selectPickupPointProvider.get());
  }

  public static PickupPointsPreviewViewModel_Factory create(
      Provider<SelectPickupPointProvider> selectPickupPointProvider) {
    return new PickupPointsPreviewViewModel_Factory(selectPickupPointProvider);
  }

  public static PickupPointsPreviewViewModel newInstance(
      SelectPickupPointProvider selectPickupPointProvider) {
    return new PickupPointsPreviewViewModel(selectPickupPointProvider);
  }
}
