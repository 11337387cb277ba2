package pl.garrofen.feature.pickuppointspreview.ui;

/**
 * The Hilt component implements this to fill the activity's injected fields.
 */
public interface PickupPointsPreviewActivity_GeneratedInjector {
  void injectPickupPointsPreviewActivity(PickupPointsPreviewActivity pickupPointsPreviewActivity);
}
