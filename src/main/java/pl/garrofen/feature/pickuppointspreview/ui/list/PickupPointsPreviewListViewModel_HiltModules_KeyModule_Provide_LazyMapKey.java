/*
 * Names the list view model class as a string for KeyModule's lazy map key, and keeps the class
 * type referenced.
 */
package pl.garrofen.feature.pickuppointspreview.ui.list;

public final class PickupPointsPreviewListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PickupPointsPreviewListViewModel keepFieldType;

  public static String lazyClassKeyName =
      "pl.garrofen.feature.pickuppointspreview.ui.list.PickupPointsPreviewListViewModel";
}
