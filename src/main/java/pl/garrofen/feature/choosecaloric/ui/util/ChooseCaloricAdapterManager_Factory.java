/*
 * Supplies ChooseCaloricAdapterManager objects to the Dagger graph. get() and newInstance() each
 * build a new manager with no arguments, while create() hands out one shared factory.
 */
package pl.garrofen.feature.choosecaloric.ui.util;

import dagger.internal.Factory;

public final class ChooseCaloricAdapterManager_Factory implements Factory<ChooseCaloricAdapterManager> {
  @Override
  public ChooseCaloricAdapterManager get() {
    return newInstance();
  }

  public static ChooseCaloricAdapterManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChooseCaloricAdapterManager newInstance() {
    return new ChooseCaloricAdapterManager();
  }

  /**
   * The JVM runs this holder's initializer once, when create() first touches it.
   */
  private static final class InstanceHolder {
    static final ChooseCaloricAdapterManager_Factory INSTANCE = new ChooseCaloricAdapterManager_Factory();
  }
}
