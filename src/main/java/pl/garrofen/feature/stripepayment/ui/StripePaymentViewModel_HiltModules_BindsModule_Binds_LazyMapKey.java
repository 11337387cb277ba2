/*
 * Holds the lazy class key name for the StripePaymentViewModel binds entry, with a field of that
 * type.
 */
package pl.garrofen.feature.stripepayment.ui;

public final class StripePaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.stripepayment.ui.StripePaymentViewModel";

  static StripePaymentViewModel keepFieldType;
}
