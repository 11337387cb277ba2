/*
 * Supplies LoginChooseCateringFragmentViewModel objects to Dagger; the view model takes no
 * constructor arguments, so each get call builds a new one through newInstance.
 */
package pl.garrofen.feature.login.ui.model;

import dagger.internal.Factory;

public final class LoginChooseCateringFragmentViewModel_Factory implements Factory<LoginChooseCateringFragmentViewModel> {
  @Override
  public LoginChooseCateringFragmentViewModel get() {
    return newInstance();
  }

  public static LoginChooseCateringFragmentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginChooseCateringFragmentViewModel newInstance() {
    return new LoginChooseCateringFragmentViewModel();
  }

  /**
   * The JVM creates INSTANCE only when create first loads this holder class, and runs that
   * initialization only once.
   */
  private static final class InstanceHolder {
    static final LoginChooseCateringFragmentViewModel_Factory INSTANCE = new LoginChooseCateringFragmentViewModel_Factory();
  }
}
