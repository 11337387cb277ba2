/*
 * Supplies KeyModule's marker value as a Dagger factory. Both get and the static provide delegate
 * to KeyModule.provide, which returns true. The create method hands out one shared instance.
 */
package pl.garrofen.feature.chooseadditions.details.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseAdditionsDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChooseAdditionsDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChooseAdditionsDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the JVM builds INSTANCE once, on the first create call, with no explicit
  // locking.
  private static final class InstanceHolder {
    static final ChooseAdditionsDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseAdditionsDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
