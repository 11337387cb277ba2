/*
 * Gives the BindsModule map entry its lazy class key as a string; keepFieldType references the
 * view model type.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails;

public final class DietDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DietDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel";
}
