/*
 * Supplies the class-name string used as BindsModule's lazy map key, together with a static field
 * typed to the view model.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage;

public final class DietDetailsPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DietDetailsPageViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage.DietDetailsPageViewModel";
}
