/*
 * Builds SettingsViewModel instances for Dagger by reading a NightModeDataStore from its provider
 * and passing it to the view model's constructor.
 */
package pl.garrofen.feature.settings.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.NightModeDataStore;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<NightModeDataStore> nightModeDataStoreProvider;

  public SettingsViewModel_Factory(Provider<NightModeDataStore> nightModeDataStoreProvider) {
    this.nightModeDataStoreProvider = nightModeDataStoreProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call makes a new view model; only the data store may be shared between them, depending
    // on how its provider is scoped.
    return newInstance(nightModeDataStoreProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<NightModeDataStore> nightModeDataStoreProvider) {
    return new SettingsViewModel_Factory(nightModeDataStoreProvider);
  }

  public static SettingsViewModel newInstance(NightModeDataStore nightModeDataStore) {
    return new SettingsViewModel(nightModeDataStore);
  }
}
