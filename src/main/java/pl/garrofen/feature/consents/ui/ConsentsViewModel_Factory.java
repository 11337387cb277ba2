/*
 * Builds ConsentsViewModel instances for Dagger from seven providers: the repository, user panel
 * storage, app preferences, Firebase analytics, user profile updater, Google Analytics events
 * helper and consents feature. The providers are stored once. Each get() call reads all seven
 * again and passes the values to newInstance, which calls the constructor with them in the same
 * order. Whether two view models share a dependency therefore depends on how each provider is
 * bound, not on this class.
 */
package pl.garrofen.feature.consents.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.data.UserPanelStorage;
import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.consents.ConsentsFeature;
import pl.garrofen.feature.consents.repository.ConsentsRepository;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class ConsentsViewModel_Factory implements Factory<ConsentsViewModel> {
  /**
   * Fields, constructor parameters, create and newInstance all list the dependencies in the same
   * positional order. All seven types differ, so a mismatched order fails at compile time rather
   * than passing a wrong value.
   */
  private final Provider<ConsentsRepository> repositoryProvider;

  private final Provider<UserPanelStorage> userPanelStorageProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<ConsentsFeature> consentsFeatureProvider;

  public ConsentsViewModel_Factory(Provider<ConsentsRepository> repositoryProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<ConsentsFeature> consentsFeatureProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userPanelStorageProvider = userPanelStorageProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.consentsFeatureProvider = consentsFeatureProvider;
  }

  @Override
  public ConsentsViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in field order. A provider
    // that throws stops construction before the later providers are read.
    return newInstance(repositoryProvider.get(), userPanelStorageProvider.get(), appPreferencesProvider.get(), firebaseAnalyticsProvider.get(), userProfileUpdaterProvider.get(), googleAnalyticsEventsHelperProvider.get(), consentsFeatureProvider.get());
  }

  public static ConsentsViewModel_Factory create(
      Provider<ConsentsRepository> repositoryProvider,
      Provider<UserPanelStorage> userPanelStorageProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<ConsentsFeature> consentsFeatureProvider) {
    return new ConsentsViewModel_Factory(repositoryProvider, userPanelStorageProvider, appPreferencesProvider, firebaseAnalyticsProvider, userProfileUpdaterProvider, googleAnalyticsEventsHelperProvider, consentsFeatureProvider);
  }

  /**
   * Bypasses the providers entirely, so it can be called with values built by hand.
   */
  public static ConsentsViewModel newInstance(ConsentsRepository repository,
      UserPanelStorage userPanelStorage, AppPreferences appPreferences,
      FirebaseAnalytics firebaseAnalytics, UserProfileUpdater userProfileUpdater,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper, ConsentsFeature consentsFeature) {
    return new ConsentsViewModel(repository, userPanelStorage, appPreferences, firebaseAnalytics, userProfileUpdater, googleAnalyticsEventsHelper, consentsFeature);
  }
}
