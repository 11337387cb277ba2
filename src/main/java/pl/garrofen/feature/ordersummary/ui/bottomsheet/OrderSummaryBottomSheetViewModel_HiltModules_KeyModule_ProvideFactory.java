/*
 * Dagger factory for the bottom sheet view model's key-set entry: get and provide forward to
 * KeyModule.provide, which returns true, and create returns one shared instance.
 */
package pl.garrofen.feature.ordersummary.ui.bottomsheet;

import dagger.internal.Factory;

public final class OrderSummaryBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderSummaryBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's single instance instead of making a new factory on each call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderSummaryBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OrderSummaryBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderSummaryBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
