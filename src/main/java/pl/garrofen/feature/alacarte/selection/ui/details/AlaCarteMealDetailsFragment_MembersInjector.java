/*
 * Supplies an AlaCarteMealDetailsFragment's style provider and selection feature after
 * construction. injectMembers draws one value from each Provider and hands it to a static setter
 * that assigns the fragment's field directly, so those fields must not be private. The setters are
 * public for callers that already hold the values.
 */
package pl.garrofen.feature.alacarte.selection.ui.details;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature;

public final class AlaCarteMealDetailsFragment_MembersInjector implements MembersInjector<AlaCarteMealDetailsFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<AlaCarteSelectionFeature> alaCarteSelectionFeatureProvider;

  public AlaCarteMealDetailsFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<AlaCarteSelectionFeature> alaCarteSelectionFeatureProvider) {
    this.styleProvider = styleProvider;
    this.alaCarteSelectionFeatureProvider = alaCarteSelectionFeatureProvider;
  }

  public static MembersInjector<AlaCarteMealDetailsFragment> create(
      Provider<StyleProvider> styleProvider,
      Provider<AlaCarteSelectionFeature> alaCarteSelectionFeatureProvider) {
    return new AlaCarteMealDetailsFragment_MembersInjector(styleProvider, alaCarteSelectionFeatureProvider);
  }

  /**
   * Both providers are read on each injection, so injecting the same fragment twice replaces both
   * fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(AlaCarteMealDetailsFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectAlaCarteSelectionFeature(instance, alaCarteSelectionFeatureProvider.get());
  }

  public static void injectStyleProvider(AlaCarteMealDetailsFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectAlaCarteSelectionFeature(AlaCarteMealDetailsFragment instance,
      AlaCarteSelectionFeature alaCarteSelectionFeature) {
    instance.alaCarteSelectionFeature = alaCarteSelectionFeature;
  }
}
