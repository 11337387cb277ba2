/*
 * Holds UserDataViewModel's fully qualified name as a string map key, so it must track any rename
 * or move.
 */
package pl.garrofen.feature.userdata.ui;

public final class UserDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UserDataViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.userdata.ui.UserDataViewModel";
}
