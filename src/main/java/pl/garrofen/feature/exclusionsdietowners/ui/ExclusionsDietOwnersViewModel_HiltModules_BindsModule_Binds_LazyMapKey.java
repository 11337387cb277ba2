/*
 * Records the view model's class name as the string key for the binds-module map entry.
 * keepFieldType keeps the class referenced.
 */
package pl.garrofen.feature.exclusionsdietowners.ui;

public final class ExclusionsDietOwnersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.exclusionsdietowners.ui.ExclusionsDietOwnersViewModel";

  static ExclusionsDietOwnersViewModel keepFieldType;
}
