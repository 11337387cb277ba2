/*
 * Holds OrderDetailsViewModel's fully qualified name as the lazy class key string for KeyModule's
 * provide entry.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails;

public final class OrderDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsViewModel";
}
