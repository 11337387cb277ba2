package pl.garrofen.feature.stripepaymentmethods.ui;

public final class StripePaymentMethodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Only the declared type matters here; it keeps StripePaymentMethodsViewModel referenced from
   * this class.
   */
  static StripePaymentMethodsViewModel keepFieldType;

  /**
   * This will be the full name of the view model class.
   */
  public static String lazyClassKeyName =
      "pl.garrofen.feature.stripepaymentmethods.ui.StripePaymentMethodsViewModel";
}
