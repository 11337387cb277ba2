/*
 * Stores AlaCarteAdditionDetailsViewModel's qualified name as the string form of the BindsModule
 * lazy class map key.
 */
package pl.garrofen.feature.alacarte.selection.ui.additiondetails;

public final class AlaCarteAdditionDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AlaCarteAdditionDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.alacarte.selection.ui.additiondetails.AlaCarteAdditionDetailsViewModel";
}
