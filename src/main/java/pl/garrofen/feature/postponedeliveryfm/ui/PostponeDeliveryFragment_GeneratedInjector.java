package pl.garrofen.feature.postponedeliveryfm.ui;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Entry point through which PostponeDeliveryFragment receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = PostponeDeliveryFragment.class
)
public interface PostponeDeliveryFragment_GeneratedInjector {
  void injectPostponeDeliveryFragment(PostponeDeliveryFragment postponeDeliveryFragment);
}
