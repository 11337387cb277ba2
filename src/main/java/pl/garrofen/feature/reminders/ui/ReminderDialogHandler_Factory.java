/*
 * Creates ReminderDialogHandler purely by constructor injection. Each get call fetches
 * AppPreferences and StyleProvider from their providers and builds a new handler; no fields are
 * set after construction.
 */
package pl.garrofen.feature.reminders.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ReminderDialogHandler_Factory implements Factory<ReminderDialogHandler> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StyleProvider> styleProvider;

  public ReminderDialogHandler_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<StyleProvider> styleProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.styleProvider = styleProvider;
  }

  @Override
  public ReminderDialogHandler get() {
    // Arguments are fetched in constructor order, preferences first and then style, so a provider
    // that fails on the first get stops construction before the second is asked.
    return newInstance(appPreferencesProvider.get(), styleProvider.get());
  }

  public static ReminderDialogHandler_Factory create(
      Provider<AppPreferences> appPreferencesProvider, Provider<StyleProvider> styleProvider) {
    return new ReminderDialogHandler_Factory(appPreferencesProvider, styleProvider);
  }

  /**
   * Static construction step, usable when both dependencies are already available without going
   * through the providers.
   */
  public static ReminderDialogHandler newInstance(AppPreferences appPreferences,
      StyleProvider styleProvider) {
    return new ReminderDialogHandler(appPreferences, styleProvider);
  }
}
