package pl.garrofen.feature.resetpassword.ui.screens.email;

/**
 * A generated lazy class key to delay loading types in a map key.
 */
public final class ResetPasswordViaEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ResetPasswordViaEmailViewModel keepFieldType;

  /**
   * Must stay equal to the view model's fully qualified name, because the key is resolved by this
   * string.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.resetpassword.ui.screens.email.ResetPasswordViaEmailViewModel";
}
