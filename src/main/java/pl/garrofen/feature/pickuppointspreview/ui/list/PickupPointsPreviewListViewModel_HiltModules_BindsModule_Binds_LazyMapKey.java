/*
 * Names the list view model class as a string for BindsModule's lazy map key, and keeps the class
 * type referenced.
 */
package pl.garrofen.feature.pickuppointspreview.ui.list;

public final class PickupPointsPreviewListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PickupPointsPreviewListViewModel keepFieldType;

  public static String lazyClassKeyName =
      "pl.garrofen.feature.pickuppointspreview.ui.list.PickupPointsPreviewListViewModel";
}
