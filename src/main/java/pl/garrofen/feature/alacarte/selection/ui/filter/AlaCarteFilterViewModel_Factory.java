/*
 * Builds an AlaCarteFilterViewModel around an AlaCarteSelectionStore taken from a Provider that is
 * kept from construction onward.
 */
package pl.garrofen.feature.alacarte.selection.ui.filter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore;

public final class AlaCarteFilterViewModel_Factory implements Factory<AlaCarteFilterViewModel> {
  private final Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider;

  public AlaCarteFilterViewModel_Factory(
      Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider) {
    this.alaCarteSelectionStoreProvider = alaCarteSelectionStoreProvider;
  }

  @Override
  public AlaCarteFilterViewModel get() {
    // The store provider is read again on every get, so whether view models share one store
    // depends on that provider. The view model itself is a new object each time, because
    // newInstance calls its constructor.
    return newInstance(alaCarteSelectionStoreProvider.get());
  }

  public static AlaCarteFilterViewModel_Factory create(
      Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider) {
    return new AlaCarteFilterViewModel_Factory(alaCarteSelectionStoreProvider);
  }

  public static AlaCarteFilterViewModel newInstance(AlaCarteSelectionStore alaCarteSelectionStore) {
    return new AlaCarteFilterViewModel(alaCarteSelectionStore);
  }
}
