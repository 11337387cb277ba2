/*
 * Names LoginViewModel as a string for the binds map key, referencing its type.
 */
package pl.garrofen.feature.login.ui;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.login.ui.LoginViewModel";

  static LoginViewModel keepFieldType;
}
