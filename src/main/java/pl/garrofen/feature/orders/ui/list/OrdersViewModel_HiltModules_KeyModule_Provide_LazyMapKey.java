/*
 * Holds the qualified name of OrdersViewModel as the string form of the lazy class key used in
 * KeyModule.
 */
package pl.garrofen.feature.orders.ui.list;

public final class OrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrdersViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.orders.ui.list.OrdersViewModel";
}
