/*
 * Builds WebContentViewModel with its no-argument constructor, and every get call returns a new
 * view model. create always returns one shared factory, held in a nested holder class that is
 * initialised only when first used.
 */
package pl.garrofen.feature.webcontent.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebContentViewModel_Factory implements Factory<WebContentViewModel> {
  @Override
  public WebContentViewModel get() {
    return newInstance();
  }

  public static WebContentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebContentViewModel newInstance() {
    return new WebContentViewModel();
  }

  private static final class InstanceHolder {
    static final WebContentViewModel_Factory INSTANCE = new WebContentViewModel_Factory();
  }
}
