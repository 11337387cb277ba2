/*
 * Wraps KeyModule.provide as a Dagger factory that always yields true, boxed into a Boolean by
 * get. create returns one shared instance from a holder class that is initialised only when first
 * used.
 */
package pl.garrofen.feature.webcontent.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WebContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebContentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WebContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
