/*
 * Sets the remindersUtils field of a RemindersViewModel after construction.
 * RemindersViewModel_Factory.get calls the static injectRemindersUtils directly on the objects it
 * builds. injectMembers serves instances that were constructed some other way.
 */
package pl.garrofen.feature.reminders.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.feature.reminders.RemindersUtils;

public final class RemindersViewModel_MembersInjector implements MembersInjector<RemindersViewModel> {
  private final Provider<RemindersUtils> remindersUtilsProvider;

  public RemindersViewModel_MembersInjector(Provider<RemindersUtils> remindersUtilsProvider) {
    this.remindersUtilsProvider = remindersUtilsProvider;
  }

  public static MembersInjector<RemindersViewModel> create(
      Provider<RemindersUtils> remindersUtilsProvider) {
    return new RemindersViewModel_MembersInjector(remindersUtilsProvider);
  }

  @Override
  public void injectMembers(RemindersViewModel instance) {
    // Fetches one RemindersUtils per call, so injecting two view models yields whatever that
    // provider returns on each of two separate get calls.
    injectRemindersUtils(instance, remindersUtilsProvider.get());
  }

  public static void injectRemindersUtils(RemindersViewModel instance,
      RemindersUtils remindersUtils) {
    // Assigns with no null check and overwrites any earlier value on each call.
    instance.remindersUtils = remindersUtils;
  }
}
