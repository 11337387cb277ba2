package pl.garrofen.feature.stripepayment.ui;

public final class StripePaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The declared type keeps StripePaymentViewModel referenced from this class.
   */
  static StripePaymentViewModel keepFieldType;

  /**
   * This will be the full name of the view model class.
   */
  public static String lazyClassKeyName =
      "pl.garrofen.feature.stripepayment.ui.StripePaymentViewModel";
}
