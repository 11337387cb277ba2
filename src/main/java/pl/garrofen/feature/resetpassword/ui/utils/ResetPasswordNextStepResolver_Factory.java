/*
 * Builds ResetPasswordNextStepResolver objects for the dependency graph: get() pulls an
 * AppPreferences from the stored provider and hands it to newInstance, the only place that calls
 * the resolver's constructor.
 */
package pl.garrofen.feature.resetpassword.ui.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class ResetPasswordNextStepResolver_Factory implements Factory<ResetPasswordNextStepResolver> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ResetPasswordNextStepResolver_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ResetPasswordNextStepResolver get() {
    // Every call builds a new resolver. The provider is asked again each time, so whether
    // AppPreferences is shared depends on how that provider is scoped.
    return newInstance(appPreferencesProvider.get());
  }

  public static ResetPasswordNextStepResolver_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ResetPasswordNextStepResolver_Factory(appPreferencesProvider);
  }

  public static ResetPasswordNextStepResolver newInstance(AppPreferences appPreferences) {
    return new ResetPasswordNextStepResolver(appPreferences);
  }
}
