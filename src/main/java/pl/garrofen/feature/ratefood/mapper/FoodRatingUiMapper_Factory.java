/*
 * Hands FoodRatingUiMapper instances to Dagger. create() returns one shared, lazily initialized
 * factory, and every get() constructs a new dependency-free mapper.
 */
package pl.garrofen.feature.ratefood.mapper;

import dagger.internal.Factory;

public final class FoodRatingUiMapper_Factory implements Factory<FoodRatingUiMapper> {
  @Override
  public FoodRatingUiMapper get() {
    return newInstance();
  }

  public static FoodRatingUiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FoodRatingUiMapper newInstance() {
    return new FoodRatingUiMapper();
  }

  private static final class InstanceHolder {
    static final FoodRatingUiMapper_Factory INSTANCE = new FoodRatingUiMapper_Factory();
  }
}
