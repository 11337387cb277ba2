package pl.garrofen.feature.pickuppointspreview.ui.list;

/**
 * The Hilt component implements this to inject the list fragment's fields.
 */
public interface PickupPointsPreviewListFragment_GeneratedInjector {
  void injectPickupPointsPreviewListFragment(
      PickupPointsPreviewListFragment pickupPointsPreviewListFragment);
}
