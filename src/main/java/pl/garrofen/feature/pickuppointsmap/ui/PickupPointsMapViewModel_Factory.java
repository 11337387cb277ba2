/*
 * Builds PickupPointsMapViewModel instances for Dagger, passing each one the SavedStateHandle from
 * its provider; get delegates to the static newInstance.
 */
package pl.garrofen.feature.pickuppointsmap.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
public final class PickupPointsMapViewModel_Factory implements Factory<PickupPointsMapViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PickupPointsMapViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PickupPointsMapViewModel get() {
    // Asks the provider for a handle on every call, and newInstance constructs a new view model
    // each time, so no instance is cached here.
    return newInstance(savedStateHandleProvider.get());
  }

  public static PickupPointsMapViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PickupPointsMapViewModel_Factory(savedStateHandleProvider);
  }

  public static PickupPointsMapViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PickupPointsMapViewModel(savedStateHandle);
  }
}
