/*
 * Builds CalendarConfigurationMapper instances for Dagger, each given a DietConfigCalendarHelper
 * taken from the stored provider at get() time.
 */
package pl.garrofen.feature.dietconfiguration.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.dietconfiguration.ui.DietConfigCalendarHelper;

public final class CalendarConfigurationMapper_Factory implements Factory<CalendarConfigurationMapper> {
  private final Provider<DietConfigCalendarHelper> dietConfigCalendarHelperProvider;

  public CalendarConfigurationMapper_Factory(
      Provider<DietConfigCalendarHelper> dietConfigCalendarHelperProvider) {
    // The provider is stored without being called, so no helper is obtained until get().
    this.dietConfigCalendarHelperProvider = dietConfigCalendarHelperProvider;
  }

  @Override
  public CalendarConfigurationMapper get() {
    // A new mapper is built on each call. Whether the helper is shared across mappers depends on
    // its provider's scope.
    return newInstance(dietConfigCalendarHelperProvider.get());
  }

  public static CalendarConfigurationMapper_Factory create(
      Provider<DietConfigCalendarHelper> dietConfigCalendarHelperProvider) {
    return new CalendarConfigurationMapper_Factory(dietConfigCalendarHelperProvider);
  }

  public static CalendarConfigurationMapper newInstance(
      DietConfigCalendarHelper dietConfigCalendarHelper) {
    return new CalendarConfigurationMapper(dietConfigCalendarHelper);
  }
}
