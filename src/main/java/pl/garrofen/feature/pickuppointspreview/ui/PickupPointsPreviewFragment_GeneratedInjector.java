package pl.garrofen.feature.pickuppointspreview.ui;

/**
 * The Hilt component implements this to inject the preview fragment's fields.
 */
public interface PickupPointsPreviewFragment_GeneratedInjector {
  void injectPickupPointsPreviewFragment(PickupPointsPreviewFragment pickupPointsPreviewFragment);
}
