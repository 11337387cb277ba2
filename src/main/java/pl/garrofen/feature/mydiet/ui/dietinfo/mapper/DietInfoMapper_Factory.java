/*
 * Dagger factory for DietInfoMapper, which takes no dependencies. create returns the one factory
 * held by InstanceHolder, while get and newInstance build a new mapper on every call.
 */
package pl.garrofen.feature.mydiet.ui.dietinfo.mapper;

import dagger.internal.Factory;

public final class DietInfoMapper_Factory implements Factory<DietInfoMapper> {
  @Override
  public DietInfoMapper get() {
    return newInstance();
  }

  public static DietInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DietInfoMapper newInstance() {
    return new DietInfoMapper();
  }

  /**
   * The holder class defers creating the single factory until create first reads it, and JVM class
   * initialisation runs that only once.
   */
  private static final class InstanceHolder {
    static final DietInfoMapper_Factory INSTANCE = new DietInfoMapper_Factory();
  }
}
