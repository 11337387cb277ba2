/*
 * Produces DietOwnerMapper objects, which need no dependencies. create always hands back one
 * shared factory, while get and newInstance build a fresh mapper each time.
 */
package pl.garrofen.feature.userdata.ui.mapper;

import dagger.internal.Factory;

public final class DietOwnerMapper_Factory implements Factory<DietOwnerMapper> {
  @Override
  public DietOwnerMapper get() {
    return newInstance();
  }

  public static DietOwnerMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DietOwnerMapper newInstance() {
    return new DietOwnerMapper();
  }

  private static final class InstanceHolder {
    static final DietOwnerMapper_Factory INSTANCE = new DietOwnerMapper_Factory();
  }
}
