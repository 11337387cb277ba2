/*
 * Supplies ChooseADietMapper instances to Dagger from one AppPreferences provider. get() resolves
 * the preferences on each call and forwards them to newInstance, which calls the mapper
 * constructor.
 */
package pl.garrofen.feature.chooseadiet;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseADietMapper_Factory implements Factory<ChooseADietMapper> {
  // Kept as a provider so the preferences are fetched on each get() rather than once at
  // construction.
  private final Provider<AppPreferences> appPreferencesProvider;

  public ChooseADietMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ChooseADietMapper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static ChooseADietMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ChooseADietMapper_Factory(appPreferencesProvider);
  }

  // Builds the mapper directly from a given AppPreferences, bypassing the provider.
  public static ChooseADietMapper newInstance(AppPreferences appPreferences) {
    return new ChooseADietMapper(appPreferences);
  }
}
