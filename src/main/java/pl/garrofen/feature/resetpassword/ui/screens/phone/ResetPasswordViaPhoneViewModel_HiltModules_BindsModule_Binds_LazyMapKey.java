package pl.garrofen.feature.resetpassword.ui.screens.phone;

/**
 * Holds the class name used as the lazy map key for {@link ResetPasswordViaPhoneViewModel}.
 */
public final class ResetPasswordViaPhoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ResetPasswordViaPhoneViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name. Moving or renaming the class requires
   * updating this string.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.resetpassword.ui.screens.phone.ResetPasswordViaPhoneViewModel";
}
