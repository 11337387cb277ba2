/*
 * Holds the lazy class key name for BindsModule.binds and a field typed as that class.
 */
package pl.garrofen.feature.pickuppointsmap.ui;

public final class PickupPointsMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PickupPointsMapViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapViewModel";
}
