/*
 * Holds the view model's fully qualified name as BindsModule's lazy map key, plus a field that
 * keeps that type referenced.
 */
package pl.garrofen.feature.chooseadditions.details.ui;

public final class ChooseAdditionsDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChooseAdditionsDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.chooseadditions.details.ui.ChooseAdditionsDetailsViewModel";
}
