/*
 * Dagger factory for KeyModule's boolean entry for the list view model. get and provide forward to
 * KeyModule.provide, and create always returns the one shared instance.
 */
package pl.garrofen.feature.pickuppointspreview.ui.list;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PickupPointsPreviewListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PickupPointsPreviewListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays building the shared instance until create is first called, through
    // the JVM's lazy class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PickupPointsPreviewListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PickupPointsPreviewListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickupPointsPreviewListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
