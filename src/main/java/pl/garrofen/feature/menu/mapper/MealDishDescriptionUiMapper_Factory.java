/*
 * Builds MealDishDescriptionUiMapper objects for Dagger, giving each one the AppPreferences taken
 * from the provider at that get() call.
 */
package pl.garrofen.feature.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class MealDishDescriptionUiMapper_Factory implements Factory<MealDishDescriptionUiMapper> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public MealDishDescriptionUiMapper_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public MealDishDescriptionUiMapper get() {
    // A new mapper on every call; whether the preferences object is shared depends on how its
    // provider is scoped.
    return newInstance(appPreferencesProvider.get());
  }

  public static MealDishDescriptionUiMapper_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new MealDishDescriptionUiMapper_Factory(appPreferencesProvider);
  }

  public static MealDishDescriptionUiMapper newInstance(AppPreferences appPreferences) {
    return new MealDishDescriptionUiMapper(appPreferences);
  }
}
