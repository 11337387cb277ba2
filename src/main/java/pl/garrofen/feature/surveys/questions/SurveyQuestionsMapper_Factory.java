/*
 * Builds a new SurveyQuestionsMapper on every get(); create() returns one shared factory.
 */
package pl.garrofen.feature.surveys.questions;

import dagger.internal.Factory;

public final class SurveyQuestionsMapper_Factory implements Factory<SurveyQuestionsMapper> {
  @Override
  public SurveyQuestionsMapper get() {
    return newInstance();
  }

  public static SurveyQuestionsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SurveyQuestionsMapper newInstance() {
    return new SurveyQuestionsMapper();
  }

  /**
   * The field is set when create() first touches this class, so the JVM builds the factory once,
   * lazily.
   */
  private static final class InstanceHolder {
    static final SurveyQuestionsMapper_Factory INSTANCE = new SurveyQuestionsMapper_Factory();
  }
}
