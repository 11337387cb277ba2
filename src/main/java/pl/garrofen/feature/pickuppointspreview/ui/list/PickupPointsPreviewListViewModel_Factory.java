/*
 * Creates PickupPointsPreviewListViewModel instances for Dagger, each built around a
 * SavedStateHandle. get fetches the handle from the provider when it is called and delegates to
 * newInstance. create wraps a provider in a new factory.
 */
package pl.garrofen.feature.pickuppointspreview.ui.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PickupPointsPreviewListViewModel_Factory implements Factory<PickupPointsPreviewListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PickupPointsPreviewListViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PickupPointsPreviewListViewModel get() {
    // The handle is fetched anew on each call rather than kept in the factory.
    return newInstance(savedStateHandleProvider.get());
  }

  public static PickupPointsPreviewListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PickupPointsPreviewListViewModel_Factory(savedStateHandleProvider);
  }

  public static PickupPointsPreviewListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PickupPointsPreviewListViewModel(savedStateHandle);
  }
}
