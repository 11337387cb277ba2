/*
 * Builds OrderDisabledViewModel instances for the dependency graph. The factory holds a Provider
 * of AppPreferences, and on each get() it fetches the preferences and passes them to newInstance,
 * the single place that calls the view model constructor.
 */
package pl.garrofen.feature.disabled;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDisabledViewModel_Factory implements Factory<OrderDisabledViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public OrderDisabledViewModel_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public OrderDisabledViewModel get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static OrderDisabledViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new OrderDisabledViewModel_Factory(appPreferencesProvider);
  }

  // Static, so a caller that already holds an AppPreferences can build the view model without a
  // Provider.
  public static OrderDisabledViewModel newInstance(AppPreferences appPreferences) {
    return new OrderDisabledViewModel(appPreferences);
  }
}
