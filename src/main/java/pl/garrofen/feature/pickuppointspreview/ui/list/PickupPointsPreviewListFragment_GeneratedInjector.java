/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * supplies the injected fields of PickupPointsPreviewListFragment.
 */
package pl.garrofen.feature.pickuppointspreview.ui.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PickupPointsPreviewListFragment.class
)
public interface PickupPointsPreviewListFragment_GeneratedInjector {
  void injectPickupPointsPreviewListFragment(
      PickupPointsPreviewListFragment pickupPointsPreviewListFragment);
}
