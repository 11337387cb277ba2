/*
 * Supplies CalculatorResponseMapper instances through one shared factory object. Each get builds a
 * new mapper with the no-argument constructor, so nothing is injected into it.
 */
package pl.garrofen.feature.bmrcalculator.result;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CalculatorResponseMapper_Factory implements Factory<CalculatorResponseMapper> {
  @Override
  public CalculatorResponseMapper get() {
    return newInstance();
  }

  public static CalculatorResponseMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalculatorResponseMapper newInstance() {
    return new CalculatorResponseMapper();
  }

  // Initialised on the first create call; the JVM runs this initialisation only once.
  private static final class InstanceHolder {
    private static final CalculatorResponseMapper_Factory INSTANCE = new CalculatorResponseMapper_Factory();
  }
}
