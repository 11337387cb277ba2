/*
 * Declares the Hilt entry point, installed in the activity component, through which that component
 * supplies the injected fields of PickupPointsPreviewActivity.
 */
package pl.garrofen.feature.pickuppointspreview.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PickupPointsPreviewActivity.class
)
public interface PickupPointsPreviewActivity_GeneratedInjector {
  void injectPickupPointsPreviewActivity(PickupPointsPreviewActivity pickupPointsPreviewActivity);
}
