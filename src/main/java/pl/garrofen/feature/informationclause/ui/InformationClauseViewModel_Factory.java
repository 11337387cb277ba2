/*
 * Builds InformationClauseViewModel from three dependencies: the information clause service, the
 * analytics events helper and a SavedStateHandle. get resolves all three providers on each call
 * and passes the values to newInstance, which runs the constructor, so every get returns a new
 * view model. create and the constructor only store the providers and call none of them.
 */
package pl.garrofen.feature.informationclause.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.informationclause.ui.network.service.InformationClauseService;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class InformationClauseViewModel_Factory implements Factory<InformationClauseViewModel> {
  private final Provider<InformationClauseService> informationClauseServiceProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  /**
   * Resolved together with the other two on each get, so each view model receives whatever handle
   * this provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public InformationClauseViewModel_Factory(
      Provider<InformationClauseService> informationClauseServiceProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.informationClauseServiceProvider = informationClauseServiceProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InformationClauseViewModel get() {
    // Providers are called in constructor-parameter order: service, analytics helper, then saved
    // state. If any provider throws, creation stops before the view model constructor runs.
    return newInstance(informationClauseServiceProvider.get(), googleAnalyticsEventsHelperProvider.get(), savedStateHandleProvider.get());
  }

  public static InformationClauseViewModel_Factory create(
      Provider<InformationClauseService> informationClauseServiceProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InformationClauseViewModel_Factory(informationClauseServiceProvider, googleAnalyticsEventsHelperProvider, savedStateHandleProvider);
  }

  public static InformationClauseViewModel newInstance(
      InformationClauseService informationClauseService,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      SavedStateHandle savedStateHandle) {
    return new InformationClauseViewModel(informationClauseService, googleAnalyticsEventsHelper, savedStateHandle);
  }
}
