/*
 * Holds the class-name string that keys this view model's entry in the key-set map.
 */
package pl.garrofen.feature.changelogintoemail.ui;

public final class ChangeLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChangeLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.changelogintoemail.ui.ChangeLoginViewModel";
}
