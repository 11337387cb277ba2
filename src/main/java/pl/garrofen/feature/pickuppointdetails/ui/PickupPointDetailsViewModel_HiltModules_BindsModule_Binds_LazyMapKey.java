/*
 * Holds the view model's class key as a string, with a typed field naming the same class.
 */
package pl.garrofen.feature.pickuppointdetails.ui;

public final class PickupPointDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PickupPointDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.pickuppointdetails.ui.PickupPointDetailsViewModel";
}
