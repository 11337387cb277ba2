/*
 * Names StartActivityViewModel as a string for the binds map key, referencing its type through a
 * field.
 */
package pl.garrofen.feature.login.ui;

public final class StartActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.login.ui.StartActivityViewModel";

  static StartActivityViewModel keepFieldType;
}
