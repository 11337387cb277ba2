/*
 * Fills the two injectable fields of a DietInfoFragment from two Dagger providers. The constructor
 * or create stores the providers, and injectMembers then takes one value from each and hands it to
 * a static setter that assigns the field directly, so both fields must be reachable from this
 * package. The static setters can also be called on their own with values already in hand.
 */
package pl.garrofen.feature.mydiet.ui.dietinfo;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.mydiet.MyDietFeature;

public final class DietInfoFragment_MembersInjector implements MembersInjector<DietInfoFragment> {
  private final Provider<MyDietFeature> myDietFeatureProvider;

  private final Provider<StyleProvider> styleProvider;

  public DietInfoFragment_MembersInjector(Provider<MyDietFeature> myDietFeatureProvider,
      Provider<StyleProvider> styleProvider) {
    this.myDietFeatureProvider = myDietFeatureProvider;
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<DietInfoFragment> create(
      Provider<MyDietFeature> myDietFeatureProvider, Provider<StyleProvider> styleProvider) {
    return new DietInfoFragment_MembersInjector(myDietFeatureProvider, styleProvider);
  }

  @Override
  public void injectMembers(DietInfoFragment instance) {
    // get() runs on every injection, so whether two fragments share a value depends on how each
    // provider is scoped.
    injectMyDietFeature(instance, myDietFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectMyDietFeature(DietInfoFragment instance, MyDietFeature myDietFeature) {
    instance.myDietFeature = myDietFeature;
  }

  public static void injectStyleProvider(DietInfoFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }
}
