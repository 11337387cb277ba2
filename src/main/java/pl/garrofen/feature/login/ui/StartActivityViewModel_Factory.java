/*
 * Builds StartActivityViewModel from a single NightModeDataStore provider. get() resolves the
 * provider on each call and passes the value to newInstance, which calls the constructor. create
 * only wraps the factory constructor.
 */
package pl.garrofen.feature.login.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.NightModeDataStore;

public final class StartActivityViewModel_Factory implements Factory<StartActivityViewModel> {
  private final Provider<NightModeDataStore> nightModeDataStoreProvider;

  public StartActivityViewModel_Factory(
      Provider<NightModeDataStore> nightModeDataStoreProvider) {
    this.nightModeDataStoreProvider = nightModeDataStoreProvider;
  }

  @Override
  public StartActivityViewModel get() {
    // If the provider throws here, no view model is built.
    return newInstance(nightModeDataStoreProvider.get());
  }

  public static StartActivityViewModel_Factory create(
      Provider<NightModeDataStore> nightModeDataStoreProvider) {
    return new StartActivityViewModel_Factory(nightModeDataStoreProvider);
  }

  public static StartActivityViewModel newInstance(NightModeDataStore nightModeDataStore) {
    return new StartActivityViewModel(nightModeDataStore);
  }
}
