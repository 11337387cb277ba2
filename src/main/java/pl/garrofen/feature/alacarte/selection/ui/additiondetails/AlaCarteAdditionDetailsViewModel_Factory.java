/*
 * Builds AlaCarteAdditionDetailsViewModel for Dagger. create wraps a SavedStateHandle Provider in
 * a new factory; get() fetches a handle from it and hands it to newInstance, which calls the
 * constructor.
 */
package pl.garrofen.feature.alacarte.selection.ui.additiondetails;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlaCarteAdditionDetailsViewModel_Factory implements Factory<AlaCarteAdditionDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AlaCarteAdditionDetailsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Fetches the handle on every call, so each get() yields a new view model instance.
   */
  @Override
  public AlaCarteAdditionDetailsViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static AlaCarteAdditionDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AlaCarteAdditionDetailsViewModel_Factory(savedStateHandleProvider);
  }

  public static AlaCarteAdditionDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new AlaCarteAdditionDetailsViewModel(savedStateHandle);
  }
}
