package pl.garrofen.feature.autopaytransaction.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

import pl.garrofen.feature.sharedpreferences.AppPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AutoPayTransactionViewModel_Factory implements Factory<AutoPayTransactionViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public AutoPayTransactionViewModel_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AutoPayTransactionViewModel get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static AutoPayTransactionViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new AutoPayTransactionViewModel_Factory(appPreferencesProvider);
  }

  public static AutoPayTransactionViewModel newInstance(AppPreferences appPreferences) {
    return new AutoPayTransactionViewModel(appPreferences);
  }
}
