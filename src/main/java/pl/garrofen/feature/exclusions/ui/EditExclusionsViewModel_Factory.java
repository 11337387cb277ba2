/*
 * Builds EditExclusionsViewModel from an EditDietOwnerProvider and a GoogleAnalyticsEventsHelper.
 * get() pulls one of each from the stored Providers and passes them to newInstance, the single
 * place that invokes the view model constructor. create wraps two Providers into a new factory.
 */
package pl.garrofen.feature.exclusions.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditExclusionsViewModel_Factory implements Factory<EditExclusionsViewModel> {
  private final Provider<EditDietOwnerProvider> providerProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  public EditExclusionsViewModel_Factory(Provider<EditDietOwnerProvider> providerProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.providerProvider = providerProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public EditExclusionsViewModel get() {
    // Each call asks both providers again and constructs a new view model.
    return newInstance(providerProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  public static EditExclusionsViewModel_Factory create(
      Provider<EditDietOwnerProvider> providerProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new EditExclusionsViewModel_Factory(providerProvider, googleAnalyticsEventsHelperProvider);
  }

  // Passes the arguments straight through, in the order the constructor declares them.
  public static EditExclusionsViewModel newInstance(EditDietOwnerProvider provider,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    return new EditExclusionsViewModel(provider, googleAnalyticsEventsHelper);
  }
}
