/*
 * Dagger factory for OrderSummaryProvider, which needs nine collaborators, mostly repositories and
 * mappers. The constructor and create only keep the Provider handles. get() resolves all nine and
 * passes them to newInstance, which calls the OrderSummaryProvider constructor. Every get() call
 * therefore produces a separate OrderSummaryProvider, while whether its collaborators are shared
 * depends on the providers supplied.
 */
package pl.garrofen.feature.ordersummary.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository;
import pl.garrofen.feature.common.userprofile.UserProfileUpdater;
import pl.garrofen.feature.ordersummary.network.mapper.OrderSummaryRequestMapper;
import pl.garrofen.feature.ordersummary.network.mapper.PromoCodeRequestMapper;
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepository;
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper;
import pl.garrofen.feature.ordersummary.ui.mapper.PromoCodeResultMapper;
import pl.garrofen.feature.ordersummary.ui.mapper.RefundableDepositsListMapper;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class OrderSummaryProvider_Factory implements Factory<OrderSummaryProvider> {
  private final Provider<OrderSummaryRepository> orderSummaryRepositoryProvider;

  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  /**
   * Supplies an OrderSummaryRequestMapper, the type that OrderSummaryRequestMapper_Factory builds
   * with no dependencies.
   */
  private final Provider<OrderSummaryRequestMapper> requestMapperProvider;

  private final Provider<OrderSummaryOrderResultMapper> orderResultMapperProvider;

  /**
   * Holds a PromoCodeRequestMapper. The value ends up in the constructor's validatePromoCodeMapper
   * parameter, not in one named after its type.
   */
  private final Provider<PromoCodeRequestMapper> validatePromoCodeMapperProvider;

  private final Provider<PromoCodeResultMapper> promoCodeResultMapperProvider;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RefundableDepositsListMapper> refundableDepositsListMapperProvider;

  /**
   * Only assigns fields, so no collaborator is created until get(). A null provider is not
   * detected until get() calls it.
   */
  public OrderSummaryProvider_Factory(
      Provider<OrderSummaryRepository> orderSummaryRepositoryProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<OrderSummaryRequestMapper> requestMapperProvider,
      Provider<OrderSummaryOrderResultMapper> orderResultMapperProvider,
      Provider<PromoCodeRequestMapper> validatePromoCodeMapperProvider,
      Provider<PromoCodeResultMapper> promoCodeResultMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RefundableDepositsListMapper> refundableDepositsListMapperProvider) {
    this.orderSummaryRepositoryProvider = orderSummaryRepositoryProvider;
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.orderResultMapperProvider = orderResultMapperProvider;
    this.validatePromoCodeMapperProvider = validatePromoCodeMapperProvider;
    this.promoCodeResultMapperProvider = promoCodeResultMapperProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.refundableDepositsListMapperProvider = refundableDepositsListMapperProvider;
  }

  @Override
  public OrderSummaryProvider get() {
    // Providers are resolved left to right in OrderSummaryProvider constructor order. One that
    // throws aborts creation before the remaining providers are asked.
    return newInstance(orderSummaryRepositoryProvider.get(), deliveryAddressRepositoryProvider.get(), requestMapperProvider.get(), orderResultMapperProvider.get(), validatePromoCodeMapperProvider.get(), promoCodeResultMapperProvider.get(), userProfileUpdaterProvider.get(), appPreferencesProvider.get(), refundableDepositsListMapperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the nine providers in the same positions.
   */
  public static OrderSummaryProvider_Factory create(
      Provider<OrderSummaryRepository> orderSummaryRepositoryProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<OrderSummaryRequestMapper> requestMapperProvider,
      Provider<OrderSummaryOrderResultMapper> orderResultMapperProvider,
      Provider<PromoCodeRequestMapper> validatePromoCodeMapperProvider,
      Provider<PromoCodeResultMapper> promoCodeResultMapperProvider,
      Provider<UserProfileUpdater> userProfileUpdaterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RefundableDepositsListMapper> refundableDepositsListMapperProvider) {
    return new OrderSummaryProvider_Factory(orderSummaryRepositoryProvider, deliveryAddressRepositoryProvider, requestMapperProvider, orderResultMapperProvider, validatePromoCodeMapperProvider, promoCodeResultMapperProvider, userProfileUpdaterProvider, appPreferencesProvider, refundableDepositsListMapperProvider);
  }

  /**
   * Direct construction from ready values, skipping the providers. The position of each argument
   * must follow the OrderSummaryProvider constructor, so a change there has to be mirrored here
   * and in get().
   */
  public static OrderSummaryProvider newInstance(OrderSummaryRepository orderSummaryRepository,
      DeliveryAddressRepository deliveryAddressRepository,
      OrderSummaryRequestMapper requestMapper,
      OrderSummaryOrderResultMapper orderResultMapper,
      PromoCodeRequestMapper validatePromoCodeMapper, PromoCodeResultMapper promoCodeResultMapper,
      UserProfileUpdater userProfileUpdater, AppPreferences appPreferences,
      RefundableDepositsListMapper refundableDepositsListMapper) {
    return new OrderSummaryProvider(orderSummaryRepository, deliveryAddressRepository, requestMapper, orderResultMapper, validatePromoCodeMapper, promoCodeResultMapper, userProfileUpdater, appPreferences, refundableDepositsListMapper);
  }
}
