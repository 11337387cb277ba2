/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * supplies the injected fields of PickupPointsPreviewFragment.
 */
package pl.garrofen.feature.pickuppointspreview.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PickupPointsPreviewFragment.class
)
public interface PickupPointsPreviewFragment_GeneratedInjector {
  void injectPickupPointsPreviewFragment(PickupPointsPreviewFragment pickupPointsPreviewFragment);
}
