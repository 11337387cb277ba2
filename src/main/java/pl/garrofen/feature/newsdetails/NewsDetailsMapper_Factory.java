/*
 * Builds NewsDetailsMapper objects for the dependency graph. get() takes one AppPreferences from
 * the held provider on each call and passes it to newInstance. newInstance is the only place the
 * constructor runs, so each get() returns a new mapper.
 */
package pl.garrofen.feature.newsdetails;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class NewsDetailsMapper_Factory implements Factory<NewsDetailsMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public NewsDetailsMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public NewsDetailsMapper get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static NewsDetailsMapper_Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new NewsDetailsMapper_Factory(appPreferencesProvider);
  }

  public static NewsDetailsMapper newInstance(AppPreferences appPreferences) {
    return new NewsDetailsMapper(appPreferences);
  }
}
