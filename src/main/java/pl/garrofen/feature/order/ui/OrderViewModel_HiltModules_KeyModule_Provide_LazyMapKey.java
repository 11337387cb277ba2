/*
 * Pairs OrderViewModel's fully qualified class name string with a field typed as that class.
 */
package pl.garrofen.feature.order.ui;

public final class OrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.order.ui.OrderViewModel";
}
