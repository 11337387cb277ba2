/*
 * Supplies SurveyRequestMapper objects, which need no dependencies. One shared factory is created
 * lazily in InstanceHolder, and every get() call still builds a fresh mapper through newInstance.
 */
package pl.garrofen.feature.surveys.summary;

import dagger.internal.Factory;

public final class SurveyRequestMapper_Factory implements Factory<SurveyRequestMapper> {
  @Override
  public SurveyRequestMapper get() {
    return newInstance();
  }

  public static SurveyRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SurveyRequestMapper newInstance() {
    return new SurveyRequestMapper();
  }

  private static final class InstanceHolder {
    static final SurveyRequestMapper_Factory INSTANCE = new SurveyRequestMapper_Factory();
  }
}
