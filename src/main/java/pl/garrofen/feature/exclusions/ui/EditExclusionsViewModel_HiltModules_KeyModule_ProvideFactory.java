/*
 * Wraps KeyModule.provide() in a Factory<Boolean>; get() and the static provide() both forward to
 * it, and create() hands out one shared instance.
 */
package pl.garrofen.feature.exclusions.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditExclusionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditExclusionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditExclusionsViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the instance is built when this nested class is first accessed, which the JVM
  // does only once.
  private static final class InstanceHolder {
    private static final EditExclusionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditExclusionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
