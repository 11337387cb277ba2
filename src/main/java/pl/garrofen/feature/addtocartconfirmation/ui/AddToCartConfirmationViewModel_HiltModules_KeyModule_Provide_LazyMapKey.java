/*
 * Supplies the fully qualified view model class name used as KeyModule's lazy map key, next to a
 * field typed with that class.
 */
package pl.garrofen.feature.addtocartconfirmation.ui;

public final class AddToCartConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddToCartConfirmationViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.addtocartconfirmation.ui.AddToCartConfirmationViewModel";
}
