/*
 * Creates SelectedDeliveryAddressMapper objects for Dagger from an AppPreferences provider. The
 * provider is fixed when the factory is built and is read only when get() runs, so building the
 * factory resolves nothing.
 */
package pl.garrofen.feature.deliveryaddress.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class SelectedDeliveryAddressMapper_Factory implements Factory<SelectedDeliveryAddressMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public SelectedDeliveryAddressMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SelectedDeliveryAddressMapper get() {
    // Resolves AppPreferences at call time and returns a new mapper on each call.
    return newInstance(appPreferencesProvider.get());
  }

  public static SelectedDeliveryAddressMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new SelectedDeliveryAddressMapper_Factory(appPreferencesProvider);
  }

  public static SelectedDeliveryAddressMapper newInstance(AppPreferences appPreferences) {
    return new SelectedDeliveryAddressMapper(appPreferences);
  }
}
