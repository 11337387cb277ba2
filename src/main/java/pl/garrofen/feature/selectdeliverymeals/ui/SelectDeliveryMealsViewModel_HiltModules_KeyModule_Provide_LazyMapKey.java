/*
 * Holds SelectDeliveryMealsViewModel's fully qualified name as the lazy class key string, plus a
 * typed field that keeps the class referenced.
 */
package pl.garrofen.feature.selectdeliverymeals.ui;

public final class SelectDeliveryMealsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings({"unused", "FieldCanBeLocal"})
  static SelectDeliveryMealsViewModel keepFieldType;

  /**
   * Key: pl.garrofen.feature.selectdeliverymeals.ui.SelectDeliveryMealsViewModel
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.selectdeliverymeals.ui.SelectDeliveryMealsViewModel";
}
