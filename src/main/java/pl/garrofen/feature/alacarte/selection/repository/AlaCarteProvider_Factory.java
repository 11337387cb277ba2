/*
 * Builds AlaCarteProvider objects from three providers. create stores them, and get resolves the
 * preferences, the repository and the entry mapper, then passes them to newInstance, which calls
 * the constructor. No value is kept here, so each get() constructs a new AlaCarteProvider unless
 * the graph caches this factory's results.
 */
package pl.garrofen.feature.alacarte.selection.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AlaCarteProvider_Factory implements Factory<AlaCarteProvider> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AlaCarteRepository> repositoryProvider;

  private final Provider<DeliveryListEntryMapper> deliveryListEntryMapperProvider;

  public AlaCarteProvider_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AlaCarteRepository> repositoryProvider,
      Provider<DeliveryListEntryMapper> deliveryListEntryMapperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.deliveryListEntryMapperProvider = deliveryListEntryMapperProvider;
  }

  @Override
  public AlaCarteProvider get() {
    // Provider values are taken in constructor order (preferences, repository, mapper), and all
    // are resolved before the constructor runs.
    return newInstance(appPreferencesProvider.get(), repositoryProvider.get(), deliveryListEntryMapperProvider.get());
  }

  public static AlaCarteProvider_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<AlaCarteRepository> repositoryProvider,
      Provider<DeliveryListEntryMapper> deliveryListEntryMapperProvider) {
    return new AlaCarteProvider_Factory(appPreferencesProvider, repositoryProvider, deliveryListEntryMapperProvider);
  }

  /**
   * Builds the object from ready values, bypassing the providers entirely.
   */
  public static AlaCarteProvider newInstance(AppPreferences appPreferences,
      AlaCarteRepository repository, DeliveryListEntryMapper deliveryListEntryMapper) {
    return new AlaCarteProvider(appPreferences, repository, deliveryListEntryMapper);
  }
}
