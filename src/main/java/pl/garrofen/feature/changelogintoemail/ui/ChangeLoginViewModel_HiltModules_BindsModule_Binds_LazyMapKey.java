/*
 * Holds the class-name string that keys this view model's binding in the view model map.
 */
package pl.garrofen.feature.changelogintoemail.ui;

public final class ChangeLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChangeLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.changelogintoemail.ui.ChangeLoginViewModel";
}
