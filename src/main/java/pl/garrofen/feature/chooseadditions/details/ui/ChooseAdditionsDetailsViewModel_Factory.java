/*
 * Creates ChooseAdditionsDetailsViewModel instances, which take no dependencies, through one
 * shared factory object.
 */
package pl.garrofen.feature.chooseadditions.details.ui;

import dagger.internal.Factory;

public final class ChooseAdditionsDetailsViewModel_Factory implements Factory<ChooseAdditionsDetailsViewModel> {
  @Override
  public ChooseAdditionsDetailsViewModel get() {
    // Only the factory is shared; each get still builds a new view model.
    return newInstance();
  }

  public static ChooseAdditionsDetailsViewModel_Factory create() {
    // Returns the same factory on every call; the nested holder class is not initialised until
    // first use, and Java makes that initialisation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static ChooseAdditionsDetailsViewModel newInstance() {
    return new ChooseAdditionsDetailsViewModel();
  }

  /**
   * Holder class for lazy creation of the single factory instance.
   */
  private static final class InstanceHolder {
    static final ChooseAdditionsDetailsViewModel_Factory INSTANCE = new ChooseAdditionsDetailsViewModel_Factory();
  }
}
