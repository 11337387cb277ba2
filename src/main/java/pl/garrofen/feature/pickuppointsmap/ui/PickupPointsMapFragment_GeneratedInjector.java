/*
 * Declares the Hilt entry point, installed in the fragment component, through which the component
 * performs field injection on a PickupPointsMapFragment instance.
 */
package pl.garrofen.feature.pickuppointsmap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PickupPointsMapFragment.class
)
public interface PickupPointsMapFragment_GeneratedInjector {
  void injectPickupPointsMapFragment(PickupPointsMapFragment pickupPointsMapFragment);
}
