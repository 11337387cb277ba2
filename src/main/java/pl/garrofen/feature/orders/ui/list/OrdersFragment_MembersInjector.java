/*
 * Fills the injectable fields of an OrdersFragment instance from five providers held by the
 * injector. The constructor or create stores the providers; injectMembers then calls each provider
 * once and hands the result to a static inject method that assigns one field. The static inject
 * methods can also be called on their own to set a single field.
 */
package pl.garrofen.feature.orders.ui.list;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.base.ui.view.CustomToolbarFeature;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.DietInfoHelperFeature;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  /**
   * Providers are stored, not their values, so nothing is resolved until injectMembers runs, and
   * every injection asks them again.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider;

  private final Provider<CustomToolbarFeature> customToolbarFeatureProvider;

  public OrdersFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.dietInfoHelperFeatureProvider = dietInfoHelperFeatureProvider;
    this.customToolbarFeatureProvider = customToolbarFeatureProvider;
  }

  public static MembersInjector<OrdersFragment> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<CustomToolbarFeature> customToolbarFeatureProvider) {
    return new OrdersFragment_MembersInjector(styleProvider, errorHandlerProvider, appPreferencesProvider, dietInfoHelperFeatureProvider, customToolbarFeatureProvider);
  }

  /**
   * Assignments run in a fixed order: style, error handler, preferences, diet info helper,
   * toolbar. If a provider throws, the fields after it stay as they were while the earlier ones
   * keep their new values.
   */
  @Override
  public void injectMembers(OrdersFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectDietInfoHelperFeature(instance, dietInfoHelperFeatureProvider.get());
    injectCustomToolbarFeature(instance, customToolbarFeatureProvider.get());
  }

  /**
   * The annotation records, by qualified name, the OrdersFragment field that the assignment below
   * writes.
   */
  @InjectedFieldSignature("pl.garrofen.feature.orders.ui.list.OrdersFragment.styleProvider")
  public static void injectStyleProvider(OrdersFragment instance, StyleProvider styleProvider) {
    // Direct field assignment from another class, so the target field cannot be private and must
    // be visible in this package.
    instance.styleProvider = styleProvider;
  }

  @InjectedFieldSignature("pl.garrofen.feature.orders.ui.list.OrdersFragment.errorHandler")
  public static void injectErrorHandler(OrdersFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("pl.garrofen.feature.orders.ui.list.OrdersFragment.appPreferences")
  public static void injectAppPreferences(OrdersFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("pl.garrofen.feature.orders.ui.list.OrdersFragment.dietInfoHelperFeature")
  public static void injectDietInfoHelperFeature(OrdersFragment instance,
      DietInfoHelperFeature dietInfoHelperFeature) {
    instance.dietInfoHelperFeature = dietInfoHelperFeature;
  }

  @InjectedFieldSignature("pl.garrofen.feature.orders.ui.list.OrdersFragment.customToolbarFeature")
  public static void injectCustomToolbarFeature(OrdersFragment instance,
      CustomToolbarFeature customToolbarFeature) {
    instance.customToolbarFeature = customToolbarFeature;
  }
}
