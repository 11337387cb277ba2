/*
 * Builds a new SurveysListMapper on every get(); create() returns one shared factory.
 */
package pl.garrofen.feature.surveys.list;

import dagger.internal.Factory;

public final class SurveysListMapper_Factory implements Factory<SurveysListMapper> {
  @Override
  public SurveysListMapper get() {
    return newInstance();
  }

  public static SurveysListMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SurveysListMapper newInstance() {
    return new SurveysListMapper();
  }

  /**
   * Loaded on the first create() call, so the shared factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final SurveysListMapper_Factory INSTANCE = new SurveysListMapper_Factory();
  }
}
