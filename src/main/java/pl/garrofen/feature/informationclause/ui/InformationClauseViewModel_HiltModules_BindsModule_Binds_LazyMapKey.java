/*
 * Stores the view model's class name as the string key of the binds map entry. keepFieldType
 * references the class.
 */
package pl.garrofen.feature.informationclause.ui;

public final class InformationClauseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.informationclause.ui.InformationClauseViewModel";

  static InformationClauseViewModel keepFieldType;
}
