/*
 * Dagger factory for KeyModule's key-set entry: get() and provide() both forward to
 * KeyModule.provide(), which always returns true, and create() returns one shared instance from a
 * lazily loaded holder.
 */
package pl.garrofen.feature.cartpreview.ui;

import dagger.internal.Factory;

public final class CartPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CartPreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CartPreviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CartPreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CartPreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
