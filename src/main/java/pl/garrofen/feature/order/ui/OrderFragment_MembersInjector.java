/*
 * Fills the four injected fields of an OrderFragment: the style provider, error handler,
 * DietInfoHelperFeature and MyDietRefreshStateStore. injectMembers asks each stored Dagger
 * provider for one value and passes it to a matching static inject method. That method assigns the
 * field directly, which is why those fields must be reachable from this package. The static
 * methods also let a single field be set alone with any chosen value.
 */
package pl.garrofen.feature.order.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;
import pl.garrofen.utils.DietInfoHelperFeature;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {
  /**
   * Named styleProvider but holds a Dagger Provider of StyleProvider; get() on it yields the
   * StyleProvider itself.
   */
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  public OrderFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.dietInfoHelperFeatureProvider = dietInfoHelperFeatureProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
  }

  public static MembersInjector<OrderFragment> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DietInfoHelperFeature> dietInfoHelperFeatureProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider) {
    return new OrderFragment_MembersInjector(styleProvider, errorHandlerProvider, dietInfoHelperFeatureProvider, myDietRefreshStateStoreProvider);
  }

  /**
   * Fields are set in a fixed order; a provider that throws leaves the fields after it unset,
   * while those before it stay assigned.
   */
  @Override
  public void injectMembers(OrderFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectDietInfoHelperFeature(instance, dietInfoHelperFeatureProvider.get());
    injectMyDietRefreshStateStore(instance, myDietRefreshStateStoreProvider.get());
  }

  public static void injectStyleProvider(OrderFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(OrderFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectDietInfoHelperFeature(OrderFragment instance,
      DietInfoHelperFeature dietInfoHelperFeature) {
    instance.dietInfoHelperFeature = dietInfoHelperFeature;
  }

  public static void injectMyDietRefreshStateStore(OrderFragment instance,
      MyDietRefreshStateStore myDietRefreshStateStore) {
    // The same MyDietRefreshStateStore type is injected into OrderViewModel; whether both receive
    // one instance depends on how that binding is scoped.
    instance.myDietRefreshStateStore = myDietRefreshStateStore;
  }
}
