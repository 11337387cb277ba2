/*
 * Supplies the key module's boolean to Dagger as a Boolean, always true because provide()
 * delegates to KeyModule.provide(). create() returns one shared instance, built lazily through the
 * holder class on first use.
 */
package pl.garrofen.feature.mydiet.ui.home;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class UserPanelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserPanelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserPanelViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UserPanelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserPanelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
