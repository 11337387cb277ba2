/*
 * Injects DeliveryAreaPickerBottomSheetFragment's one dependency, a StyleProvider, into its field.
 * injectMembers() resolves the provider and delegates to the static injectStyleProvider(), which
 * can also be called on its own to set the field from a given value.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;

public final class DeliveryAreaPickerBottomSheetFragment_MembersInjector implements MembersInjector<DeliveryAreaPickerBottomSheetFragment> {
  private final Provider<StyleProvider> styleProvider;

  public DeliveryAreaPickerBottomSheetFragment_MembersInjector(
      Provider<StyleProvider> styleProvider) {
    this.styleProvider = styleProvider;
  }

  public static MembersInjector<DeliveryAreaPickerBottomSheetFragment> create(
      Provider<StyleProvider> styleProvider) {
    return new DeliveryAreaPickerBottomSheetFragment_MembersInjector(styleProvider);
  }

  @Override
  public void injectMembers(DeliveryAreaPickerBottomSheetFragment instance) {
    // The StyleProvider is fetched each time a fragment is injected, so a recreated fragment gets
    // whatever the provider returns at that moment.
    injectStyleProvider(instance, styleProvider.get());
  }

  public static void injectStyleProvider(DeliveryAreaPickerBottomSheetFragment instance,
      StyleProvider styleProvider) {
    // Assigns the field directly, so the field must be visible from this package and cannot be
    // private.
    instance.styleProvider = styleProvider;
  }
}
