/*
 * Holds the fully qualified name used as the lazy class key for KeyModule.provide, plus a static
 * field of the ChangePasswordViewModel type.
 */
package pl.garrofen.feature.changepassword.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.changepassword.ui.ChangePasswordViewModel";

  static ChangePasswordViewModel keepFieldType;
}
