/*
 * Turns an order's network details into one flat, ordered list of UI items for an order details
 * screen, and wraps the repository calls for saved Stripe cards and Stripe charges in sealed
 * result types. getOrderDetails runs the fetch through RxJava and publishes Progress, then Success
 * or Error, on one shared MutableLiveData, while getOrderDetailsV2 is a suspend variant that
 * returns a sealed result; both build their items through mapToUi. Both details calls take a list
 * of online payment options, the same type that getOnlinePaymentStatus yields. RxJava
 * subscriptions are collected in compositeDisposable until dispose() is called.
 */
package pl.garrofen.feature.orderdetails

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.binaryfork.spanny.Spanny
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryOrderDay
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.orders.network.model.list.PaymentState
import pl.garrofen.feature.common.orders.network.model.list.RepeatOrderMealAndQuantity
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeRequest
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeResponse
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDeliveryDays
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkOrderDetails
import pl.garrofen.feature.common.orders.repository.OrdersRepository
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeature
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.ButtonType
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.OrderDataType
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.RepeatOrderAddressData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiAdditionData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiButton
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiCardWebView
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDayData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiHeader
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsDeliveryAddress
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItems
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsOnlinePaymentOptions
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepository
import pl.garrofen.feature.ordersummary.ui.StripePaymentCardsResult
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiStripePaymentCard
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.FormatAddressHelper
import pl.garrofen.utils.formatCurrency

/**
 * Company settings are read from appPreferences.companyStorage at mapping time, so one mapping
 * reflects whatever that storage holds when mapToUi runs, except for the default delivery area,
 * which is read once at construction.
 */
class OrderDetailsProvider @Inject constructor(
    private val repository: OrdersRepository,
    private val orderSummaryRepository: OrderSummaryRepository,
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val dietVariantMealUiMapper: DietVariantMealUiMapper,
    private val orderDetailsFeature: OrderDetailsFeature,
) {
    /**
     * Result of getOrderDetailsV2: Success carries the items built by mapToUi and Error carries
     * the repository's ApiException unchanged.
     */
    sealed class OrderDetailsResult {
        data class Success(val response: UiOrderDetailsItems) : OrderDetailsResult()
        data class Error(val exception: ApiException) : OrderDetailsResult()
    }

    /**
     * Result of getOnlinePaymentStatus; an Error only comes from a failed card fetch, never from a
     * non-Stripe operator.
     */
    sealed class OnlinePaymentStatusResult {
        data class Success(val response: OnlinePaymentStatus) : OnlinePaymentStatusResult()
        data class Error(val exception: ApiException) : OnlinePaymentStatusResult()
    }

    /**
     * The saved Stripe cards an order can be charged to.
     */
    data class OnlinePaymentStatus(val stripePaymentCards: List<UiOnlinePaymentOption>)

    /**
     * Success passes the repository data through as it is, so the response may be null even on
     * success.
     */
    sealed class ChargeStripeResult {
        data class Success(val response: NetworkChargeStripeResponse?) : ChargeStripeResult()
        data class Error(val exception: ApiException) : ChargeStripeResult()
    }

    /**
     * Read once when the provider is created; later changes to the company's default delivery area
     * are not seen by this instance. mapToUi uses it only when an order has no delivery area id of
     * its own.
     */
    private val defaultDeliveryAreaId = appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId
    /**
     * Holds the subscriptions started by getOrderDetails so that dispose() can cancel any that are
     * still running.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Shared by every getOrderDetails call, so each call returns the same LiveData and overlapping
     * calls overwrite each other's state. postValue lets a background thread publish, but if
     * several values are posted before the main thread runs, observers see only the last one, so
     * Progress can be skipped.
     */
    private val orderDetailsFetchState: MutableLiveData<FetchState<UiOrderDetailsItems>> = MutableLiveData()

    /**
     * Rx variant: the caller observes the returned LiveData rather than waiting for a value.
     * Nothing here sets threads, so where the fetch and mapping run depends on the repository's
     * stream.
     */
    fun getOrderDetails(
        orderId: Long,
        onlinePaymentOptions: List<UiOnlinePaymentOption>,
    ): LiveData<FetchState<UiOrderDetailsItems>> {
        // Posted before subscribing so that observers show loading even when the fetch fails at
        // once.
        orderDetailsFetchState.postValue(FetchState.Progress())
        // Mapping runs inside map, so an exception thrown by mapToUi reaches onError and becomes
        // FetchState.Error just like a network failure.
        compositeDisposable +=
            repository.getOrderDetails(orderId).map { mapToUi(it, orderId, onlinePaymentOptions) }
                .subscribeBy(
                    onError = { orderDetailsFetchState.postValue(FetchState.Error(it)) },
                    onSuccess = { orderDetailsFetchState.postValue(FetchState.Success(it)) }
                )

        // Returns the shared LiveData, which is the same object that earlier calls returned.
        return orderDetailsFetchState
    }

    /**
     * Suspend variant with no LiveData and no disposable; an exception thrown by mapToUi is not
     * wrapped and propagates to the caller.
     */
    suspend fun getOrderDetailsV2(
        orderId: Long,
        onlinePaymentOptions: List<UiOnlinePaymentOption>,
    ): OrderDetailsResult {
        return when (val result = repository.getOrderDetailsV2(orderId)) {
            is ApiResult.Success -> OrderDetailsResult.Success(
                mapToUi(result.data, orderId, onlinePaymentOptions)
            )

            is ApiResult.Error -> OrderDetailsResult.Error(result.error)
        }
    }

    /**
     * A null card list becomes an empty Success, and a null id or card label becomes an empty
     * string, so the Success list never holds nulls.
     */
    suspend fun getStripePaymentCards(): StripePaymentCardsResult {
        return when (val result = orderSummaryRepository.getStripePaymentCards()) {
            is ApiResult.Success -> StripePaymentCardsResult.Success(result.data?.map {
                // The card label and the payment method id are copied as they are; an entry
                // missing either one still produces a card with an empty string.
                UiStripePaymentCard(
                    paymentMethodId = it.paymentMethodId ?: "",
                    paymentCard = it.paymentCard ?: ""
                )
            } ?: emptyList())

            is ApiResult.Error -> StripePaymentCardsResult.Error(result.error)
        }
    }

    /**
     * How an order can be paid online right now: the saved cards of the signed-in user when the
     * company pays through Stripe (the first card preselected), none for any other operator. A
     * failed card fetch is an Error.
     */
    suspend fun getOnlinePaymentStatus(
        summaryId: Long?,
        orderId: Long,
        iframeVersion: Int,
    ): OnlinePaymentStatusResult = with(appPreferences.companyStorage) {
        // For any operator other than Stripe no request is made and an empty option list is a
        // Success.
        if (paymentOperator != OnlinePaymentOperator.STRIPE) {
            OnlinePaymentStatusResult.Success(OnlinePaymentStatus(emptyList()))
        } else when (val result = getStripePaymentCards()) {
            is StripePaymentCardsResult.Error -> OnlinePaymentStatusResult.Error(result.exception)
            is StripePaymentCardsResult.Success -> OnlinePaymentStatusResult.Success(
                OnlinePaymentStatus(
                    result.data.map {
                        // Each card becomes a saved multiple-card option; mapIndexed then marks
                        // only index 0 as selected. For example, three cards give isSelected
                        // values of true, false and false, and no cards give an empty list.
                        UiOnlinePaymentOption(
                            paymentName = it.paymentCard.toRString(),
                            paymentMethodId = it.paymentMethodId,
                            isSelected = false,
                            paymentOption = OnlinePaymentOption.MULTIPLE_CARD_PAYMENT,
                            isSavedCard = true
                        )
                    }.mapIndexed { index, uiOnlinePaymentOption ->
                        uiOnlinePaymentOption.copy(isSelected = index == 0)
                    }
                )
            )
        }
    }

    /**
     * Thin wrapper that turns the repository's ApiResult into ChargeStripeResult without touching
     * the response.
     */
    suspend fun chargeStripe(orderId: Long, body: NetworkChargeStripeRequest): ChargeStripeResult {
        return when (val result = repository.chargeStripe(orderId, body)) {
            is ApiResult.Success -> ChargeStripeResult.Success(result.data)
            is ApiResult.Error -> ChargeStripeResult.Error(result.error)
        }
    }

    /**
     * The order of items is the order of the screen: one diet entry per diet, then the order rows,
     * the online payment block, wire transfer data, the delivery method block and finally the
     * reorder button. The numbers 0 to 7 passed first to UiOrderData follow the order in which the
     * rows are added.
     */
    private fun mapToUi(
        orderDetailsData: NetworkOrderDetails,
        orderId: Long,
        onlinePaymentOptions: List<UiOnlinePaymentOption>,
    ): UiOrderDetailsItems {
        val items: MutableList<UiOrderDetailsItem> = ArrayList()
        // index is the diet's position in the network list, so the first diet gets 0.
        orderDetailsData.diets.forEachIndexed { index, networkDiet ->
            val dietAdditions = networkDiet.additions.map { addition ->
                UiAdditionData(
                    addition.additionId.toInt(),
                    addition.additionId,
                    addition.name,
                    addition.price,
                    networkDiet.days.size,
                    addition.multiplier,
                    addition.type
                )
            }
            // The diet's day count is passed both to each of its additions and to the diet entry;
            // the addition pairs repeat each addition's id and multiplier from dietAdditions.
            items.add(
                UiDietData(
                    index,
                    orderId,
                    networkDiet.orderDietId,
                    networkDiet.dietName,
                    networkDiet.dietDescription ?: "",
                    networkDiet.dietVariantName,
                    networkDiet.calories,
                    networkDiet.dateFromAsString,
                    networkDiet.dateToAsString,
                    networkDiet.caloriesDisplayName ?: "",
                    networkDiet.days.size,
                    networkDiet.price,
                    networkDiet.pricePerDay,
                    dietAdditions.toList(),
                    networkDiet.image,
                    networkDiet.dietId,
                    networkDiet.dietVariantId,
                    networkDiet.dietCaloricVariantId,
                    dietAdditions.map { it.additionId to it.multiplier },
                    networkDiet.days.map {
                        // Null strings on a day become empty strings, a missing delivery cost
                        // becomes zero and a missing delivery method becomes DELIVERY, so the UI
                        // day never carries those nulls.
                        UiDayData(
                            it.apartmentNumber ?: "",
                            it.availableForAddressChange,
                            it.availableForCancel,
                            it.buildingNumber ?: "",
                            it.calories,
                            it.caloriesDisplayName ?: "",
                            it.city ?: "",
                            it.country ?: "",
                            it.day,
                            it.dayAsString,
                            it.defaultAddress,
                            it.deliveryAreaId,
                            it.deliveryAreaPlaceId,
                            it.deliveryCost ?: BigDecimal.ZERO,
                            it.deliveryDay,
                            it.deliveryHourId,
                            it.deliveryHours ?: "",
                            it.deliveryHoursList?.map { deliveryHour ->
                                UiDeliveryHour(
                                    deliveryHour.deliveryHourId,
                                    deliveryHour.deliveryHours ?: "",
                                    deliveryHour.deliveryDay
                                )
                            } ?: emptyList(),
                            it.dietId,
                            it.dietName ?: "",
                            it.dietVariantCaloriesId,
                            it.dietVariantId,
                            it.dietVariantName ?: "",
                            it.floor ?: "",
                            it.gateCode ?: "",
                            it.note ?: "",
                            it.orderDayId,
                            it.placeOfDelivery,
                            it.postcode ?: "",
                            it.staircase ?: "",
                            it.staircaseCode ?: "",
                            it.state,
                            it.street ?: "",
                            it.userAddressId,
                            it.additionsDisplayName ?: emptyList(),
                            FormatAddressHelper.reformatAddress(it.formattedAddress),
                            it.deliveryMethod ?: DeliveryMethod.DELIVERY,
                            PickupPointMapper.mapToUiPickupPoint(it.pickupPoint)
                        )
                    },
                    networkDiet.mealsSelectionEnabled,
                    networkDiet.menuSelectionEnabled,
                    setNumberOfMeals(networkDiet.dietVariantMeals.map {
                        // Meals are mapped first; setNumberOfMeals then overlays the quantities
                        // the order chose on that mapped list.
                        dietVariantMealUiMapper.mapFromNetwork(
                            it
                        )
                    }, networkDiet.meals ?: emptyList()),
                    networkDiet.personId,
                    networkDiet.name,
                    networkDiet.exclusionPrice,
                    networkDiet.exclusionPricePerDay,
                    networkDiet.orderPeriodId,
                    orderDetailsData.firstAvailableDateForAddressChange,
                    orderDetailsData.firstAvailableDateForDeliveryCancel,
                    networkDiet.pricingModel,
                    networkDiet.mealNames ?: emptyList(),
                    networkDiet.meals ?: emptyList(),
                    networkDiet.subscriptionDetails,
                    orderDetailsData.orderState,
                    orderDetailsData.paymentState,
                    orderDetailsData.companyOrderId,
                    mapToDeliveryListEntry(networkDiet.deliveryDays),
                    orderDetailsData.deliveryAreaId,
                    networkDiet.menuType,
                )
            )
        }

        // Inside this block unqualified names such as deliveryMethod, price and deliveryAreaId
        // resolve to the order's fields.
        with(orderDetailsData) {
            // A non-zero percent takes precedence over an amount. The percent is a fraction scaled
            // by 100 and truncated by toInt, so 0.25 shows as 25 followed by the percent string,
            // and 0.125 shows as 12.
            val discountInfo = when {
                discountPercent != null && discountPercent != 0.0 ->
                    Spanny((discountPercent * 100).toInt().toString())
                        .append(application.getText(R.string.globalpercent))

                // compareTo ignores scale, so a zero of any scale (0, 0.0, 0.00) counts as no
                // discount here.
                discountAmount != null && discountAmount.compareTo(BigDecimal.ZERO) != 0 ->
                    discountAmount.formatCurrency(appPreferences).toString()

                else -> null
            }

            // discountInfo is either a Spanny or a String; toString keeps only the text, so any
            // spans are dropped.
            discountInfo?.let {
                items.add(
                    UiOrderData(0, OrderDataType.DISCOUNT, it.toString())
                )
            }

            // Digital products get no delivery cost row.
            if (deliveryMethod != DeliveryMethod.DIGITAL_PRODUCT) {
                items.add(
                    UiOrderData(
                        1,
                        OrderDataType.DELIVERY_COST,
                        deliveryCost.formatCurrency(appPreferences)
                    )
                )
            }

            // This locale formats every date shown below.
            val currentCompanyLocalization =
                appPreferences.companyStorage.localizationSettings.locale

            // The date range row has a type chosen by the flavor feature. A null begin or end date
            // formats to empty text, so an order with neither date shows only " - ".
            if (deliveryMethod != DeliveryMethod.DIGITAL_PRODUCT) {
                items.add(
                    UiOrderData(
                        2,
                        orderDetailsFeature.flavorOrderDataType,
                        beginDateAsString?.let {
                            AppDateUtils.formatStringDateWithLocale(it, currentCompanyLocalization)
                        }
                            .orEmpty()
                            .let(::Spanny).append(
                                " - "
                            ).append(
                                endDateAsString?.let {
                                    AppDateUtils.formatStringDateWithLocale(
                                        it,
                                        currentCompanyLocalization
                                    )
                                }
                                    .orEmpty()
                            ).toString()
                    )
                )
            }
            // The promo code row appears only when a code is present; an empty string still adds a
            // row.
            if (promoCode != null) {
                items.add(
                    UiOrderData(3, OrderDataType.PROMO_CODE, promoCode)
                )
            }
            // Always added, with the price formatted as currency through the app preferences.
            items.add(
                UiOrderData(4, OrderDataType.ORDER_VALUE, price.formatCurrency(appPreferences))
            )
            // The order timestamp is shown as a date in the company locale.
            items.add(
                UiOrderData(
                    5,
                    OrderDataType.ORDER_DATE,
                    AppDateUtils.formatStringDateTimeToDate(orderDateAsString, currentCompanyLocalization)
                )
            )
            // The text is empty; the state itself is passed along for the UI to render.
            items.add(
                UiOrderData(6, OrderDataType.ORDER_STATE, "", orderState)
            )
            // As with the order state, the text is empty and the payment state is passed by name.
            items.add(
                UiOrderData(7, OrderDataType.PAYMENT_STATE, "", paymentState = paymentState)
            )

            // An order without its own area falls back to the company default; if both are null,
            // only an area whose id is also null can match.
            val orderDeliveryAreaId = deliveryAreaId ?: defaultDeliveryAreaId

            // With no matching area the settings are null, which turns off both online payment and
            // wire transfer below.
            val deliveryAreaSettings = appPreferences.companyStorage.deliveryAreas
                .firstOrNull { it.deliveryAreaId == orderDeliveryAreaId }

            val currentPaymentSystem = appPreferences.companyStorage.paymentOperator

            // Online payment is offered only when the area allows it and the order is NOT_PAID;
            // any other payment state hides it.
            val onlinePaymentsAvailable =
                deliveryAreaSettings?.onlinePaymentsAvailable == true && paymentState == PaymentState.NOT_PAID

            if (onlinePaymentsAvailable) {

                // The card picker needs Stripe and at least one option; the price is passed as a
                // Double. The pay online button below is added whenever online payment is
                // available, whatever the operator and even with no cards.
                if (currentPaymentSystem == OnlinePaymentOperator.STRIPE && onlinePaymentOptions.isNotEmpty()) {
                    items.add(
                        UiOrderDetailsOnlinePaymentOptions(onlinePaymentOptions, price.toDouble(), 0)
                    )
                }

                // The first argument is 0 here and 1 for the reorder button further down.
                val onlinePaymentButton = UiButton(
                    0,
                    application.getString(R.string.orderpayOnline),
                    ButtonType.ONLINE_PAYMENT,
                )
                items.add(onlinePaymentButton)
            }

            // Wire transfer data does not depend on the payment state, so it is also shown for
            // paid orders when the area allows it.
            val wireTransferAvailable = deliveryAreaSettings?.wireTransferAvailable == true
            if (wireTransferAvailable) {
                val wireTransferData = appPreferences.companyStorage.wireTransferData
                // The header and web view are added together, and only when the company has
                // non-empty wire transfer data, so the empty-string fallback in the web view is
                // never used.
                if (wireTransferData.isNullOrEmpty().not()) {
                    items.add(
                        UiHeader(
                            0,
                            application.getString(R.string.orderwireTransferData)
                        )
                    )
                    items.add(UiCardWebView(0, wireTransferData ?: ""))
                }
            }

            // Digital products have no delivery method header, matching the skipped delivery rows
            // above.
            if (deliveryMethod != DeliveryMethod.DIGITAL_PRODUCT) {
                items.add(
                    UiHeader(
                        0,
                        application.getString(R.string.deliverymethod)
                    )
                )
            }

            // DELIVERY adds an address block and PICKUP adds a pickup point; a digital product or
            // a null method adds nothing. Even so, a null method is still reported as DELIVERY in
            // the returned items.
            when (deliveryMethod) {
                DeliveryMethod.DELIVERY -> {
                    // The visible address comes from the order's own fields, while the
                    // repeat-order data is built from userAddress; the show flags are copied from
                    // the company's address form settings.
                    items.add(
                        UiOrderDetailsDeliveryAddress(
                            0,
                            apartmentNumber = apartmentNumber ?: "",
                            buildingNumber = buildingNumber ?: "",
                            city = city ?: "",
                            country = country ?: "",
                            deliveryHours = deliveryHours ?: "",
                            floor = floor ?: "",
                            gateCode = gateCode ?: "",
                            note = note ?: "",
                            placeOfDelivery = placeOfDelivery,
                            postcode = postcode ?: "",
                            staircase = staircase ?: "",
                            staircaseCode = staircaseCode ?: "",
                            street = street ?: "",
                            deliveryDay = deliveryDay,
                            repeatOrderAddressData = with(userAddress) {
                                // Within with(userAddress), names that userAddress has resolve to
                                // it first; any that it lacks fall back to the order.
                                RepeatOrderAddressData(
                                    apartmentNumber ?: "",
                                    buildingNumber ?: "",
                                    city ?: "",
                                    country ?: "",

                                    false,

                                    deliveryHours ?: "",
                                    floor ?: "",
                                    gateCode ?: "",
                                    note ?: "",
                                    placeOfDelivery,
                                    postcode ?: "",
                                    staircase ?: "",
                                    staircaseCode ?: "",
                                    street ?: "",
                                    userAddressId,
                                    deliveryCost,
                                    orderForFridayAllowed,
                                    orderForSaturdayAllowed,
                                    orderForSundayAllowed,
                                    deliveryDay,
                                    deliveryAreaId,
                                    deliveryAreaPlaceId,
                                    deliveryHourId,
                                    FormatAddressHelper.reformatAddress(formattedAddress),
                                    regionId,
                                    latitude,
                                    longitude,
                                    administrativeAreaLevel1 ?: "",
                                    administrativeAreaLevel2 ?: "",
                                    administrativeAreaLevel3 ?: "",
                                    subLocality ?: "",
                                    addressLine1 ?: "",
                                    addressLine2 ?: "",
                                    addressLine3 ?: "",
                                    addressLine4 ?: "",
                                )
                            },

                            showStaircaseOnAddressForm = appPreferences.companyStorage.showStaircaseOnAddressForm,
                            showFloorOnAddressForm = appPreferences.companyStorage.showFloorOnAddressForm,
                            showStaircaseCodeOnAddressForm = appPreferences.companyStorage.showStaircaseCodeOnAddressForm,
                            showGateCodeOnAddressForm = appPreferences.companyStorage.showGateCodeOnAddressForm,
                            showNoteOnAddressForm = appPreferences.companyStorage.showNoteOnAddressForm,
                            showPlaceOfDeliveryOnAddressForm = appPreferences.companyStorage.showPlaceOfDeliveryOnAddressForm,
                            showDeliveryHoursOnAddressForm = appPreferences.companyStorage.showDeliveryHoursOnAddressForm
                        )
                    )
                }

                // Without a pickup point a pickup order adds nothing here; pickupPoint is
                // smart-cast to non-null inside let.
                DeliveryMethod.PICKUP -> {
                    pickupPoint?.let {
                        items.add(
                            PickupPointMapper.mapToUiOrderDetailsPickupPoint(pickupPoint)
                        )
                    }
                }

                else -> Unit
            }
        }

        // The reorder button needs the company to allow customer orders and the order not to be a
        // digital product.
        if (appPreferences.companyStorage.customerAppOrdersAvailable &&
            orderDetailsData.deliveryMethod != DeliveryMethod.DIGITAL_PRODUCT
        ) {
            val actionButton = UiButton(
                1,
                application.getString(R.string.orderreorder),
                ButtonType.ORDER_AGAIN,
            )

            items.add(actionButton)
        }

        // A null delivery method is reported as DELIVERY to the caller.
        return UiOrderDetailsItems(
            items,
            orderDetailsData.deliveryMethod ?: DeliveryMethod.DELIVERY
        )
    }

    /**
     * Uses the quantity of the first entry whose mealId matches as numberOfDishes. A meal with no
     * match is returned unchanged through return@map. For example, meals [(7, 2), (7, 5)] give
     * meal 7 two dishes, and meal 8 keeps its own value.
     */
    private fun setNumberOfMeals(
        dietVariantMeals: List<UiDietVariantMeal>,
        meals: List<RepeatOrderMealAndQuantity>,
    ): List<UiDietVariantMeal> {
        // Duplicate mealIds in meals do not add up; the first match wins.
        return dietVariantMeals.map { meal ->
            meal.copy(numberOfDishes = meals.firstOrNull { it.mealId == meal.mealId }?.quantity
                ?: return@map meal)
        }
    }

    // An entry without an order day id makes the whole list empty
    private fun mapToDeliveryListEntry(deliveryDays: List<NetworkDeliveryDays>?): List<DeliveryListEntry> =
        deliveryDays?.map {
            // A null list of delivery days yields an empty list. Missing text becomes empty, a
            // missing count becomes 0, a missing day of week becomes 1, and missing order days
            // become an empty list. The nested orderDayId is copied as it is, without the early
            // return applied to the outer one.
            DeliveryListEntry(
                deliveryNumber = it.deliveryNumber ?: "",
                deliveryDate = it.deliveryDate ?: "",
                deliveryDaysCount = it.deliveryDatesCount ?: 0,
                menuDate = it.menuDate ?: "",
                orderDayId = it.orderDayId ?: return emptyList(),
                deliveryOrderDays = it.deliveryOrderDays?.map { networkDeliveryOrderDay ->
                    DeliveryOrderDay(
                        orderDayNumber = networkDeliveryOrderDay.orderDayNumber ?: 0,
                        orderDayDate = networkDeliveryOrderDay.orderDayDate ?: "",
                        dayOfWeek = networkDeliveryOrderDay.dayOfWeek ?: 1,
                        menuDate = networkDeliveryOrderDay.menuDate ?: "",
                        orderDayId = networkDeliveryOrderDay.orderDayId,
                    )
                } ?: emptyList()
            )
        } ?: emptyList()

    /**
     * Ends every running getOrderDetails subscription. RxJava disposes anything added to a
     * disposed CompositeDisposable, so a later getOrderDetails call posts Progress but has its
     * subscription disposed as soon as it is added.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }
}
