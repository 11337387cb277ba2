/*
 * Dagger factory for the KeyModule key-set entry: get forwards to KeyModule.provide, which returns
 * true, and create hands out one shared instance.
 */
package pl.garrofen.feature.ordersummary.ui;

import dagger.internal.Factory;

public final class OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays creating the instance until create is first used, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
