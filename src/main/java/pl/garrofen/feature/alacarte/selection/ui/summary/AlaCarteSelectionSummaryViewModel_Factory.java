/*
 * Builds the summary view model from four providers. get() resolves every provider on each call
 * and passes the results to newInstance, which calls the view model's constructor; create only
 * wraps the providers in a new factory. Nothing is cached here, so each get() yields a new view
 * model. The dependencies it receives are shared or fresh only as their own providers make them.
 */
package pl.garrofen.feature.alacarte.selection.ui.summary;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore;
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AlaCarteSelectionSummaryViewModel_Factory implements Factory<AlaCarteSelectionSummaryViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider;

  private final Provider<AlaCarteSummaryCommunicationStore> alaCarteSummaryCommunicationStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AlaCarteSelectionSummaryViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider,
      Provider<AlaCarteSummaryCommunicationStore> alaCarteSummaryCommunicationStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.alaCarteSelectionStoreProvider = alaCarteSelectionStoreProvider;
    this.alaCarteSummaryCommunicationStoreProvider = alaCarteSummaryCommunicationStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AlaCarteSelectionSummaryViewModel get() {
    // Dependencies are fetched in constructor order; if one provider throws, no view model is
    // built and the later providers are not asked.
    return newInstance(appPreferencesProvider.get(), alaCarteSelectionStoreProvider.get(), alaCarteSummaryCommunicationStoreProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a new factory on every call; no instance is kept or shared between callers.
   */
  public static AlaCarteSelectionSummaryViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AlaCarteSelectionStore> alaCarteSelectionStoreProvider,
      Provider<AlaCarteSummaryCommunicationStore> alaCarteSummaryCommunicationStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AlaCarteSelectionSummaryViewModel_Factory(appPreferencesProvider, alaCarteSelectionStoreProvider, alaCarteSummaryCommunicationStoreProvider, savedStateHandleProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding the objects can build the
   * view model without providers; the parameter order must match the constructor's.
   */
  public static AlaCarteSelectionSummaryViewModel newInstance(AppPreferences appPreferences,
      AlaCarteSelectionStore alaCarteSelectionStore,
      AlaCarteSummaryCommunicationStore alaCarteSummaryCommunicationStore,
      SavedStateHandle savedStateHandle) {
    return new AlaCarteSelectionSummaryViewModel(appPreferences, alaCarteSelectionStore, alaCarteSummaryCommunicationStore, savedStateHandle);
  }
}
