/*
 * Builds NewsMapper objects for the dependency graph: each get() call fetches an AppPreferences
 * from the stored provider and passes it to newInstance, so every call constructs a new mapper.
 */
package pl.garrofen.feature.news;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class NewsMapper_Factory implements Factory<NewsMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public NewsMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public NewsMapper get() {
    // The preferences are resolved on each get() call, not when the factory is built.
    return newInstance(appPreferencesProvider.get());
  }

  public static NewsMapper_Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new NewsMapper_Factory(appPreferencesProvider);
  }

  public static NewsMapper newInstance(AppPreferences appPreferences) {
    return new NewsMapper(appPreferences);
  }
}
