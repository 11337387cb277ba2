/*
 * Supplies the Boolean value of KeyModule's map entry. create always returns one shared instance,
 * held in a nested class that the JVM initializes on first access. get delegates to
 * KeyModule.provide.
 */
package pl.garrofen.feature.reminders.ui;

import dagger.internal.Factory;

public final class RemindersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RemindersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemindersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RemindersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemindersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
