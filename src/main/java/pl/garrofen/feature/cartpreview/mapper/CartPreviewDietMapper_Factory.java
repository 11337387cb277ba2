/*
 * Dagger factory for the diet mapper: get() and newInstance() each build a new
 * CartPreviewDietMapper with no dependencies, while create() returns one shared factory object.
 */
package pl.garrofen.feature.cartpreview.mapper;

import dagger.internal.Factory;

public final class CartPreviewDietMapper_Factory implements Factory<CartPreviewDietMapper> {
  @Override
  public CartPreviewDietMapper get() {
    return newInstance();
  }

  public static CartPreviewDietMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartPreviewDietMapper newInstance() {
    return new CartPreviewDietMapper();
  }

  private static final class InstanceHolder {
    static final CartPreviewDietMapper_Factory INSTANCE = new CartPreviewDietMapper_Factory();
  }
}
