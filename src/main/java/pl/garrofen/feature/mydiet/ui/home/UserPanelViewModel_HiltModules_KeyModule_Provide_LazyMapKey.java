/*
 * Holds the same name string and null typed field for the key module's entry; the string must
 * match UserPanelViewModel's full name.
 */
package pl.garrofen.feature.mydiet.ui.home;

public final class UserPanelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.mydiet.ui.home.UserPanelViewModel";

  @SuppressWarnings({"unused", "StaticInitializerReferencesSubClass"})
  static UserPanelViewModel keepFieldType = null;
}
