/*
 * Same string key as the BindsModule counterpart; both must name UserDataViewModel exactly.
 */
package pl.garrofen.feature.userdata.ui;

public final class UserDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UserDataViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.userdata.ui.UserDataViewModel";
}
