/*
 * Exposes KeyModule.provide as a Factory of Boolean, held as one shared instance. Both get and the
 * static provide delegate to the module method, which returns true.
 */
package pl.garrofen.feature.bmrcalculator.form.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InputViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is created the first time create touches InstanceHolder, and class initialisation
  // guarantees this happens only once.
  private static final class InstanceHolder {
    private static final InputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
