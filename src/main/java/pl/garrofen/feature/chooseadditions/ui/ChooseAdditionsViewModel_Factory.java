/*
 * Builds ChooseAdditionsViewModel objects for Dagger. The nine dependency providers handed to
 * create or the constructor are kept unresolved. Each get() resolves all nine and passes the
 * results to newInstance, which calls the view model constructor. create is the static entry point
 * that only wraps the constructor. newInstance can also be called directly when the dependencies
 * are already in hand, bypassing the providers.
 */
package pl.garrofen.feature.chooseadditions.ui;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature;
import pl.garrofen.feature.chooseadditions.ChooseAdditionsProvider;
import pl.garrofen.feature.chooseadditions.ui.mapper.AdditionsCategoriesMapper;
import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;
import pl.garrofen.utils.facebookevents.FacebookEventsHelper;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

public final class ChooseAdditionsViewModel_Factory implements Factory<ChooseAdditionsViewModel> {
  /**
   * Providers are stored rather than their values, so no dependency is obtained until get() runs.
   * The nine fields mirror the view model's constructor parameters one for one.
   */
  private final Provider<OrderStore> orderStoreProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FacebookEventsHelper> facebookEventsHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  private final Provider<AdditionsCategoriesMapper> additionsCategoriesMapperProvider;

  private final Provider<ChooseAdditionsProvider> chooseAdditionsProvider;

  private final Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider;

  /**
   * Only stores the providers and never calls them, so building the factory does not itself
   * resolve any dependency.
   */
  public ChooseAdditionsViewModel_Factory(Provider<OrderStore> orderStoreProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AdditionsCategoriesMapper> additionsCategoriesMapperProvider,
      Provider<ChooseAdditionsProvider> chooseAdditionsProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    this.orderStoreProvider = orderStoreProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
    this.additionsCategoriesMapperProvider = additionsCategoriesMapperProvider;
    this.chooseAdditionsProvider = chooseAdditionsProvider;
    this.addToCartConfirmationFeatureProvider = addToCartConfirmationFeatureProvider;
  }

  /**
   * Every call creates a new ChooseAdditionsViewModel and calls get() on each of the nine
   * providers in field order. Whether the dependencies it receives are fresh or shared depends on
   * how each provider is bound, not on this factory.
   */
  @Override
  public ChooseAdditionsViewModel get() {
    return newInstance(orderStoreProvider.get(), firebaseAnalyticsProvider.get(), facebookEventsHelperProvider.get(), appPreferencesProvider.get(), gsonProvider.get(), googleAnalyticsEventsHelperProvider.get(), additionsCategoriesMapperProvider.get(), chooseAdditionsProvider.get(), addToCartConfirmationFeatureProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a cached one, because the result holds the
   * providers passed in. The no-argument factories below reuse a single instance instead.
   */
  public static ChooseAdditionsViewModel_Factory create(Provider<OrderStore> orderStoreProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FacebookEventsHelper> facebookEventsHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider,
      Provider<AdditionsCategoriesMapper> additionsCategoriesMapperProvider,
      Provider<ChooseAdditionsProvider> chooseAdditionsProvider,
      Provider<AddToCartConfirmationFeature> addToCartConfirmationFeatureProvider) {
    return new ChooseAdditionsViewModel_Factory(orderStoreProvider, firebaseAnalyticsProvider, facebookEventsHelperProvider, appPreferencesProvider, gsonProvider, googleAnalyticsEventsHelperProvider, additionsCategoriesMapperProvider, chooseAdditionsProvider, addToCartConfirmationFeatureProvider);
  }

  /**
   * Arguments are passed through by position, so their order here must match the
   * ChooseAdditionsViewModel constructor exactly whenever either side gains, loses or reorders a
   * parameter.
   */
  public static ChooseAdditionsViewModel newInstance(OrderStore orderStore,
      FirebaseAnalytics firebaseAnalytics, FacebookEventsHelper facebookEventsHelper,
      AppPreferences appPreferences, Gson gson,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper,
      AdditionsCategoriesMapper additionsCategoriesMapper,
      ChooseAdditionsProvider chooseAdditionsProvider,
      AddToCartConfirmationFeature addToCartConfirmationFeature) {
    return new ChooseAdditionsViewModel(orderStore, firebaseAnalytics, facebookEventsHelper, appPreferences, gson, googleAnalyticsEventsHelper, additionsCategoriesMapper, chooseAdditionsProvider, addToCartConfirmationFeature);
  }
}
