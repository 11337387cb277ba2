/*
 * Creates AdditionsCategoriesMapper objects for Dagger without any dependencies. The factory
 * itself holds no state, so create() returns one shared instance, while get() and newInstance()
 * build a new mapper on each call.
 */
package pl.garrofen.feature.chooseadditions.ui.mapper;

import dagger.internal.Factory;

public final class AdditionsCategoriesMapper_Factory implements Factory<AdditionsCategoriesMapper> {
  @Override
  public AdditionsCategoriesMapper get() {
    return newInstance();
  }

  public static AdditionsCategoriesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdditionsCategoriesMapper newInstance() {
    return new AdditionsCategoriesMapper();
  }

  private static final class InstanceHolder {
    static final AdditionsCategoriesMapper_Factory INSTANCE = new AdditionsCategoriesMapper_Factory();
  }
}
