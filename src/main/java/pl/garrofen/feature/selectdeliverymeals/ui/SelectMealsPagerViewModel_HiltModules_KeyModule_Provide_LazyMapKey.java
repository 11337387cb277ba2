/*
 * Records SelectMealsPagerViewModel's fully qualified name as the string key for the
 * KeyModule.provide entry, with a field that keeps the class referenced.
 */
package pl.garrofen.feature.selectdeliverymeals.ui;

public final class SelectMealsPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings({"unused", "FieldCanBeLocal"})
  static SelectMealsPagerViewModel keepFieldType;

  /**
   * Key: pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsPagerViewModel
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsPagerViewModel";
}
