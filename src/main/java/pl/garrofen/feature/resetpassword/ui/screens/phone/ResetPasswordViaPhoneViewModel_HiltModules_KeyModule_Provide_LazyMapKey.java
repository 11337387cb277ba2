package pl.garrofen.feature.resetpassword.ui.screens.phone;

/**
 * Holds the class name used as the lazy map key for {@link ResetPasswordViaPhoneViewModel}.
 */
public final class ResetPasswordViaPhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ResetPasswordViaPhoneViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name and match the string in the BindsModule
   * key holder.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.resetpassword.ui.screens.phone.ResetPasswordViaPhoneViewModel";
}
