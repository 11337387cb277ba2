package pl.garrofen.feature.ordersummary.ui.bottomsheet;

/**
 * Keeps the view model class and its name for the lazy class key of the key module.
 */
public final class OrderSummaryBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The string must equal the class's full name. The field keeps that class referenced in code.
   */
  static OrderSummaryBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.ordersummary.ui.bottomsheet.OrderSummaryBottomSheetViewModel";
}
