/*
 * Dagger members injector that fills the injectable fields of a DietDetailsPageFragment. The six
 * providers are captured by the constructor or by create(). injectMembers then pulls one value
 * from each and hands it to the matching static inject method, which assigns the fragment field
 * directly. Because the assignment is a plain field write from this class, those fragment fields
 * must be visible within this package.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature;
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.DietInfoHelperFeature;
import pl.garrofen.utils.WebViewHelperFeature;

public final class DietDetailsPageFragment_MembersInjector implements MembersInjector<DietDetailsPageFragment> {
  /**
   * There is one provider per injected field, and each is read exactly once per injectMembers
   * call.
   */
  private final Provider<WebViewHelperFeature> webViewHelperFeatureProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider;

  private final Provider<DietDetailsFeature> dietDetailsFeatureProvider;

  private final Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until
   * injectMembers runs.
   */
  public DietDetailsPageFragment_MembersInjector(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<DietDetailsFeature> dietDetailsFeatureProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    this.webViewHelperFeatureProvider = webViewHelperFeatureProvider;
    this.styleProvider = styleProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.dietInfoHelperFeatureProvider = dietInfoHelperFeatureProvider;
    this.dietDetailsFeatureProvider = dietDetailsFeatureProvider;
    this.deliveryAddressFeatureProvider = deliveryAddressFeatureProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. Arguments must follow the
   * constructor order, with the style provider second.
   */
  public static MembersInjector<DietDetailsPageFragment> create(
      Provider<WebViewHelperFeature> webViewHelperFeatureProvider,
      Provider<StyleProvider> styleProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<DietDetailsFeature> dietDetailsFeatureProvider,
      Provider<DeliveryAddressFeature> deliveryAddressFeatureProvider) {
    return new DietDetailsPageFragment_MembersInjector(webViewHelperFeatureProvider, styleProvider, appPreferencesProvider, dietInfoHelperFeatureProvider, dietDetailsFeatureProvider, deliveryAddressFeatureProvider);
  }

  @Override
  public void injectMembers(DietDetailsPageFragment instance) {
    // Fields are set in a fixed order with one provider call each. If a provider throws, the
    // fields before it stay assigned and the later ones stay unset.
    injectWebViewHelperFeature(instance, webViewHelperFeatureProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectDietInfoHelperFeature(instance, dietInfoHelperFeatureProvider.get());
    injectDietDetailsFeature(instance, dietDetailsFeatureProvider.get());
    injectDeliveryAddressFeature(instance, deliveryAddressFeatureProvider.get());
  }

  public static void injectWebViewHelperFeature(DietDetailsPageFragment instance,
      WebViewHelperFeature webViewHelperFeature) {
    // This is a direct write with no check, so a null argument is stored as is and replaces any
    // earlier value.
    instance.webViewHelperFeature = webViewHelperFeature;
  }

  public static void injectStyleProvider(DietDetailsPageFragment instance,
      StyleProvider styleProvider) {
    // Same plain assignment as the other inject methods, and a repeated call overwrites the field.
    instance.styleProvider = styleProvider;
  }

  public static void injectAppPreferences(DietDetailsPageFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectDietInfoHelperFeature(DietDetailsPageFragment instance,
      DietInfoHelperFeature dietInfoHelperFeature) {
    instance.dietInfoHelperFeature = dietInfoHelperFeature;
  }

  public static void injectDietDetailsFeature(DietDetailsPageFragment instance,
      DietDetailsFeature dietDetailsFeature) {
    instance.dietDetailsFeature = dietDetailsFeature;
  }

  public static void injectDeliveryAddressFeature(DietDetailsPageFragment instance,
      DeliveryAddressFeature deliveryAddressFeature) {
    // This is the last field injectMembers sets.
    instance.deliveryAddressFeature = deliveryAddressFeature;
  }
}
