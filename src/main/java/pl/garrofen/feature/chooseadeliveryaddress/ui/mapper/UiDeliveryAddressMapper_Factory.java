/*
 * Supplies UiDeliveryAddressMapper instances to Dagger from a single AppPreferences provider.
 * get() resolves the preferences on each call and passes them to newInstance, which calls the
 * mapper constructor.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UiDeliveryAddressMapper_Factory implements Factory<UiDeliveryAddressMapper> {
  // Held as a provider, so preferences are looked up when get() runs, not when the factory is
  // created.
  private final Provider<AppPreferences> appPreferencesProvider;

  public UiDeliveryAddressMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UiDeliveryAddressMapper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static UiDeliveryAddressMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new UiDeliveryAddressMapper_Factory(appPreferencesProvider);
  }

  // Static path for callers that already hold an AppPreferences; no provider lookup happens here.
  public static UiDeliveryAddressMapper newInstance(AppPreferences appPreferences) {
    return new UiDeliveryAddressMapper(appPreferences);
  }
}
