/*
 * Hands FoodRatingRequestMapper instances to Dagger. One shared factory object is reached through
 * create(), and each get() builds a fresh mapper that needs no dependencies.
 */
package pl.garrofen.feature.ratefood.mapper;

import dagger.internal.Factory;

public final class FoodRatingRequestMapper_Factory implements Factory<FoodRatingRequestMapper> {
  @Override
  public FoodRatingRequestMapper get() {
    return newInstance();
  }

  public static FoodRatingRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FoodRatingRequestMapper newInstance() {
    return new FoodRatingRequestMapper();
  }

  /**
   * The holder class defers creating the shared factory until create() first reads it, and JVM
   * class initialization runs that creation only once.
   */
  private static final class InstanceHolder {
    static final FoodRatingRequestMapper_Factory INSTANCE = new FoodRatingRequestMapper_Factory();
  }
}
