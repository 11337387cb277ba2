/*
 * Builds RefundableDepositsListMapper for Dagger, reading AppPreferences from its provider each
 * time get runs and passing it to the mapper's constructor.
 */
package pl.garrofen.feature.ordersummary.ui.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RefundableDepositsListMapper_Factory implements Factory<RefundableDepositsListMapper> {
  // Resolved per get rather than at construction, so whether mappers share one preferences object
  // depends on how the provider is scoped.
  private final Provider<AppPreferences> appPreferencesProvider;

  public RefundableDepositsListMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public RefundableDepositsListMapper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static RefundableDepositsListMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new RefundableDepositsListMapper_Factory(appPreferencesProvider);
  }

  // Direct construction route for callers that already hold the preferences.
  public static RefundableDepositsListMapper newInstance(AppPreferences appPreferences) {
    return new RefundableDepositsListMapper(appPreferences);
  }
}
