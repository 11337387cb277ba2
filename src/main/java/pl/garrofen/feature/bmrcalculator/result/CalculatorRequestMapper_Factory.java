/*
 * Supplies CalculatorRequestMapper instances through one shared factory object. Each get builds a
 * new mapper with the no-argument constructor, so the mapper needs no injected dependencies.
 */
package pl.garrofen.feature.bmrcalculator.result;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CalculatorRequestMapper_Factory implements Factory<CalculatorRequestMapper> {
  @Override
  public CalculatorRequestMapper get() {
    return newInstance();
  }

  public static CalculatorRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalculatorRequestMapper newInstance() {
    return new CalculatorRequestMapper();
  }

  // Initialised on the first create call; the JVM runs this initialisation only once.
  private static final class InstanceHolder {
    private static final CalculatorRequestMapper_Factory INSTANCE = new CalculatorRequestMapper_Factory();
  }
}
