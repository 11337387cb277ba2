/*
 * Holds the view model's fully qualified class name as the string key for the key set entry.
 */
package pl.garrofen.feature.mealdetails.ui;

public final class MealDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.mealdetails.ui.MealDetailsViewModel";

  /**
   * Never assigned; it only refers to the MealDetailsViewModel type.
   */
  static MealDetailsViewModel keepFieldType;
}
