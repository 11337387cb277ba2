/*
 * Declares the Hilt entry point, installed in the fragment component, through which the component
 * performs field injection on a MarkerDetailsBottomSheetFragment instance.
 */
package pl.garrofen.feature.pickuppointsmap.ui.markerdetails;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MarkerDetailsBottomSheetFragment.class
)
public interface MarkerDetailsBottomSheetFragment_GeneratedInjector {
  void injectMarkerDetailsBottomSheetFragment(
      MarkerDetailsBottomSheetFragment markerDetailsBottomSheetFragment);
}
