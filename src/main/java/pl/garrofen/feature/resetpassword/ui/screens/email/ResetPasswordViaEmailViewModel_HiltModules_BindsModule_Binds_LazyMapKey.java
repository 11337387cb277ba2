package pl.garrofen.feature.resetpassword.ui.screens.email;

/**
 * A generated lazy class key to delay loading types in a map key.
 */
public final class ResetPasswordViaEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ResetPasswordViaEmailViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name. A rename or package move that leaves this
   * string stale breaks the key lookup.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.resetpassword.ui.screens.email.ResetPasswordViaEmailViewModel";
}
