/*
 * Fills five fields of an existing RemindersFragment: the style provider, the error handler,
 * Firebase Analytics, the reminder dialog handler and the activity-bound view model. A caller
 * creates the injector with one Provider per field and calls injectMembers on each fragment. Each
 * call fetches every dependency afresh and assigns it directly through the matching static method.
 * The static methods are public, so code that has a dependency in hand can set one field without
 * the providers.
 */
package pl.garrofen.feature.reminders.ui;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;

public final class RemindersFragment_MembersInjector implements MembersInjector<RemindersFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Supplies the ReminderDialogHandler. ReminderDialogHandler_Factory shows how such a handler is
   * built from AppPreferences and StyleProvider.
   */
  private final Provider<ReminderDialogHandler> dialogHandlerProvider;

  /**
   * Supplies the view model typed as activity-bound. Whether the fragment shares it with its
   * activity is decided by this provider's binding, not here.
   */
  private final Provider<RemindersActivityBoundViewModel> activityBoundViewModelProvider;

  public RemindersFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ReminderDialogHandler> dialogHandlerProvider,
      Provider<RemindersActivityBoundViewModel> activityBoundViewModelProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.dialogHandlerProvider = dialogHandlerProvider;
    this.activityBoundViewModelProvider = activityBoundViewModelProvider;
  }

  public static MembersInjector<RemindersFragment> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ReminderDialogHandler> dialogHandlerProvider,
      Provider<RemindersActivityBoundViewModel> activityBoundViewModelProvider) {
    return new RemindersFragment_MembersInjector(styleProvider, errorHandlerProvider, firebaseAnalyticsProvider, dialogHandlerProvider, activityBoundViewModelProvider);
  }

  @Override
  public void injectMembers(RemindersFragment instance) {
    // Fields are written in declaration order with one get per provider. If a provider throws, the
    // fields written earlier keep their new values and the later ones are left unchanged.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectDialogHandler(instance, dialogHandlerProvider.get());
    injectActivityBoundViewModel(instance, activityBoundViewModelProvider.get());
  }

  public static void injectStyleProvider(RemindersFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(RemindersFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFirebaseAnalytics(RemindersFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    // Assigns the analytics instance directly. A null argument is stored as is, with no check.
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectDialogHandler(RemindersFragment instance,
      ReminderDialogHandler dialogHandler) {
    instance.dialogHandler = dialogHandler;
  }

  public static void injectActivityBoundViewModel(RemindersFragment instance,
      RemindersActivityBoundViewModel activityBoundViewModel) {
    // Overwrites any view model the fragment already held, so calling injection again on the same
    // fragment replaces it with whatever the provider now returns.
    instance.activityBoundViewModel = activityBoundViewModel;
  }
}
