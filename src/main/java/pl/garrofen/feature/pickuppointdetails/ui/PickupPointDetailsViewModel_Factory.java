/*
 * Builds PickupPointDetailsViewModel for Dagger, handing its constructor a SavedStateHandle
 * fetched from the provider on each get call.
 */
package pl.garrofen.feature.pickuppointdetails.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PickupPointDetailsViewModel_Factory implements Factory<PickupPointDetailsViewModel> {
  // Resolved per get, so each new view model takes the handle current at its creation rather than
  // one fixed when the factory was made.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PickupPointDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PickupPointDetailsViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static PickupPointDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PickupPointDetailsViewModel_Factory(savedStateHandleProvider);
  }

  // Builds the view model directly from a handle already at hand.
  public static PickupPointDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PickupPointDetailsViewModel(savedStateHandle);
  }
}
