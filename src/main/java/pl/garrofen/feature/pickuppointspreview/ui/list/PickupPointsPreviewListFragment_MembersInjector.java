/*
 * Fills the styleProvider field of PickupPointsPreviewListFragment. injectMembers takes a value
 * from the provider held since construction and passes it to the static setter, which writes the
 * field directly.
 */
package pl.garrofen.feature.pickuppointspreview.ui.list;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PickupPointsPreviewListFragment_MembersInjector implements MembersInjector<PickupPointsPreviewListFragment> {
  private final Provider<StyleProvider> styleProvider;

  public PickupPointsPreviewListFragment_MembersInjector(
      Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<PickupPointsPreviewListFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new PickupPointsPreviewListFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(PickupPointsPreviewListFragment instance) {
    // Only the style provider is set, and a value is fetched again on every injection.
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectStyleProvider(PickupPointsPreviewListFragment instance,
      StyleProvider styleProvider) {
    // Writes the field without going through a setter, so the fragment's field must be visible
    // from this package.
    instance.styleProvider = styleProvider;
  }
}
