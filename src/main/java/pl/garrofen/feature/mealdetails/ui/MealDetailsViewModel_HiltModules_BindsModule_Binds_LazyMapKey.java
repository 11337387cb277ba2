/*
 * Holds the view model's fully qualified class name as the string form of its lazy map key.
 */
package pl.garrofen.feature.mealdetails.ui;

public final class MealDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.mealdetails.ui.MealDetailsViewModel";

  /**
   * Never assigned; it only refers to the MealDetailsViewModel type.
   */
  static MealDetailsViewModel keepFieldType;
}
