/*
 * Holds UserPanelViewModel's fully qualified name for the binds entry's lazy class key, plus a
 * null field of that type.
 */
package pl.garrofen.feature.mydiet.ui.home;

public final class UserPanelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.mydiet.ui.home.UserPanelViewModel";

  @SuppressWarnings({"unused", "StaticInitializerReferencesSubClass"})
  static UserPanelViewModel keepFieldType = null;
}
