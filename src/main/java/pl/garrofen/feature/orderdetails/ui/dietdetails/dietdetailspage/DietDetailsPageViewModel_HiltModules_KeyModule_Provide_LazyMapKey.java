/*
 * Holds the same class-name key string, here for KeyModule's map entry, plus a static field typed
 * to the view model.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage;

public final class DietDetailsPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DietDetailsPageViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage.DietDetailsPageViewModel";
}
