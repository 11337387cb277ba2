/*
 * Dagger factory for DietDetailsPageViewModel, combining a SavedStateHandle, a
 * DietInfoHelperFeature and AppPreferences. get() reads all three providers on each call and
 * passes them to newInstance, which invokes the constructor. create() only captures the providers,
 * so nothing is resolved until get() runs.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.DietInfoHelperFeature;

public final class DietDetailsPageViewModel_Factory implements Factory<DietDetailsPageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public DietDetailsPageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dietInfoHelperFeatureProvider = dietInfoHelperFeatureProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DietDetailsPageViewModel get() {
    // Providers are read in argument order, saved state first. Every call builds a fresh view
    // model, so any reuse must come from the caller.
    return newInstance(savedStateHandleProvider.get(), dietInfoHelperFeatureProvider.get(), appPreferencesProvider.get());
  }

  public static DietDetailsPageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new DietDetailsPageViewModel_Factory(savedStateHandleProvider, dietInfoHelperFeatureProvider, appPreferencesProvider);
  }

  /**
   * Static entry point that skips the providers and takes already resolved dependencies in
   * constructor order.
   */
  public static DietDetailsPageViewModel newInstance(SavedStateHandle savedStateHandle,
      DietInfoHelperFeature dietInfoHelperFeature, AppPreferences appPreferences) {
    return new DietDetailsPageViewModel(savedStateHandle, dietInfoHelperFeature, appPreferences);
  }
}
