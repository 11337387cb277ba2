/*
 * Names the view model class as a string for KeyModule's lazy map key, and keeps the class type
 * referenced.
 */
package pl.garrofen.feature.pickuppointspreview.ui;

public final class PickupPointsPreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PickupPointsPreviewViewModel keepFieldType;

  public static String lazyClassKeyName =
      "pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewViewModel";
}
