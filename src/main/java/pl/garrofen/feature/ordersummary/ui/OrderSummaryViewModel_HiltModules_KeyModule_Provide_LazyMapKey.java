package pl.garrofen.feature.ordersummary.ui;

/**
 * Keeps the view model class and its name for the lazy class key of the key module.
 */
public final class OrderSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The string must equal the class's full name. The field keeps that class referenced.
   */
  static OrderSummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel";
}
