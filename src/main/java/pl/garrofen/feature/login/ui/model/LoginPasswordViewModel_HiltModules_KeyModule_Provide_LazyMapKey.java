/*
 * Holds the lazy-key class name for KeyModule.provide, and keepFieldType ties it to
 * LoginPasswordViewModel.
 */
package pl.garrofen.feature.login.ui.model;

public final class LoginPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.login.ui.model.LoginPasswordViewModel";
}
