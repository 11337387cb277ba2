/*
 * Hilt entry point installed in the fragment component, through which PostponeDeliveryFragment
 * gets its fields injected; the component supplies the implementation.
 */
package pl.garrofen.feature.postponedeliveryfm.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PostponeDeliveryFragment.class
)
public interface PostponeDeliveryFragment_GeneratedInjector {
  void injectPostponeDeliveryFragment(PostponeDeliveryFragment postponeDeliveryFragment);
}
