/*
 * Dagger factory for KeyModule.provide. get and the static provide both return the module's
 * constant true, and create hands out a single shared instance.
 */
package pl.garrofen.feature.pickuppointsmap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PickupPointsMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PickupPointsMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same stateless instance on every call, since the factory has no dependencies.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PickupPointsMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once by the JVM when InstanceHolder is first loaded, which happens on the first create
     * call.
     */
    static final PickupPointsMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickupPointsMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
