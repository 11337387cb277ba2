/*
 * Supplies the Boolean for the KeyModule map entry by calling KeyModule.provide(), so it always
 * yields true. One shared instance is created on first use of InstanceHolder and returned by every
 * create() call.
 */
package pl.garrofen.feature.surveys.summary.ui;

import dagger.internal.Factory;

public final class SurveySummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SurveySummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SurveySummaryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SurveySummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SurveySummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
