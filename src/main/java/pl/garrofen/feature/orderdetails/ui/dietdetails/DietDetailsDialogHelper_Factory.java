/*
 * Factory for DietDetailsDialogHelper, whose only dependency is a StyleProvider. get() asks the
 * stored provider for a StyleProvider at call time and constructs a new helper on every call.
 * create wraps a provider in a new factory, and newInstance builds a helper from a StyleProvider
 * already in hand.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

public final class DietDetailsDialogHelper_Factory implements Factory<DietDetailsDialogHelper> {
  private final Provider<StyleProvider> styleProvider;

  public DietDetailsDialogHelper_Factory(Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  @Override
  public DietDetailsDialogHelper get() {
    return newInstance(styleProvider.get());
  }

  public static DietDetailsDialogHelper_Factory create(Provider<StyleProvider> styleProvider) {
    return new DietDetailsDialogHelper_Factory(styleProvider);
  }

  public static DietDetailsDialogHelper newInstance(StyleProvider styleProvider) {
    return new DietDetailsDialogHelper(styleProvider);
  }
}
