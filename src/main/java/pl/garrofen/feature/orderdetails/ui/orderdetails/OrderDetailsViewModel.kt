/*
 * Backs the order details screen. An order id plus payment options passed to setQuery drive the
 * details fetch, and the items LiveData is what every find helper reads to build address data,
 * diet-configuration arguments and retry queries. Repeating several diets takes two steps:
 * onRepeatMultipleDietsClicked sends DataQuery values to the discount fetch, and
 * onCartDataFetchSuccess turns the results into cart entries for orderSummaryLiveData. Stripe
 * payment runs through setupStripePaymentCards, onlinePaymentClicked, chargeStripe and
 * handleActivityResult, and each step reports to the UI only through events on eventChannel.
 * orderDetailsProvider is disposed in onCleared.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.StripeIntent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ui.model.UiChoseADiet
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeRequest
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeResponse
import pl.garrofen.feature.common.orders.repository.OrdersRepository
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.order.ui.OrderProvider
import pl.garrofen.feature.order.ui.model.DataQuery
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.order.ui.model.UiRetryOrderContentAndAdditions
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsViewModel.OrderDetailsEvent
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsDeliveryAddress
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItems
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsOnlinePaymentOptions
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsPickupPoint
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepository
import pl.garrofen.feature.ordersummary.ui.StripePaymentCardsResult
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * Constructor parameters without val (repository, application, mapper, summary repository,
 * feature) are used only to build orderDetailsProvider and are not kept as fields.
 */
@HiltViewModel
class OrderDetailsViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val refreshFragments: RefreshFragments,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val orderProvider: OrderProvider,
    private val orderStore: OrderStore,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    repository: OrdersRepository,
    application: Application,
    dietVariantMealUiMapper: DietVariantMealUiMapper,
    orderSummaryRepository: OrderSummaryRepository,
    orderDetailsFeature: OrderDetailsFeature,
) : ViewModel() {

    /**
     * Read only by getShoppingCartData, which looks up each cart entry's image and menu type here
     * by dietId; while this is null, mapSquareImageURL gets null arguments and menuType is null.
     */
    var dietList: List<UiChoseADiet>? = null
    /**
     * Gate for onCartDataFetchSuccess: cart results are ignored until onRepeatMultipleDietsClicked
     * sets this to true, and nothing in this class sets it back to false.
     */
    var multipleDietsClicked = false

    /**
     * BUFFERED keeps the events not yet collected in the order they were sent. When two events are
     * sent back to back before the collector runs, both reach the UI in that order.
     */
    private val eventChannel = Channel<OrderDetailsEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector, so with two collectors an event
     * reaches only one of them; events sent while nobody collects wait in the buffer.
     */
    val eventsFlow: Flow<OrderDetailsEvent> = eventChannel.receiveAsFlow()

    /**
     * Built here rather than injected, from the constructor-only dependencies; onCleared disposes
     * it.
     */
    private val orderDetailsProvider = OrderDetailsProvider(
        repository,
        orderSummaryRepository,
        application,
        appPreferences,
        dietVariantMealUiMapper,
        orderDetailsFeature
    )

    /**
     * Pairs the order id with the payment options to show; each new value restarts the details
     * fetch through the switchMap below.
     */
    private val query = MutableLiveData<Pair<Long, List<UiOnlinePaymentOption>>>()
    /**
     * switchMap drops the previous query's LiveData, so only the latest order id's result reaches
     * observers.
     */
    val orderDetailsFetchState = query.switchMap {
        orderDetailsProvider.getOrderDetails(it.first, it.second)
    }

    private val retryOrderQuery = MutableLiveData<Long>()
    /**
     * Emits nothing until setRetryOrderQuery sets an id.
     */
    val fetchRetryOrder = retryOrderQuery.switchMap(orderProvider::retryOrder)

    /**
     * Not loaded by this class; onlinePaymentSpinnerItemSelected only replaces a value that is
     * already present. Every find helper reads its current value and returns null while it is
     * empty.
     */
    var items = MutableLiveData<UiOrderDetailsItems>()

    private val multipleDietsClickQuery = SingleLiveEvent<HashSet<DataQuery>>()
    /**
     * The `!!` needs a non-null query set, which onRepeatMultipleDietsClicked always provides.
     */
    val fetchCartDataWithAdditions =
        multipleDietsClickQuery.switchMap { orderProvider.getDiscounts(it!!) }

    /**
     * Set from outside this class; getShoppingCartData attaches to each cart entry only the
     * additions whose diet, variant, caloric variant and orderDietId all match that entry.
     */
    var additions: List<UiRetryOrderContentAndAdditions> = emptyList()
    /**
     * Holds the rebuilt cart entries paired with the deduplicated additions, published by
     * onCartDataFetchSuccess.
     */
    val orderSummaryLiveData = SingleLiveEvent<Pair<List<ShoppingCartData>, List<UiAddition>>>()

    /**
     * Starts out holding Unit, so fetchDiets runs getDietList as soon as it is observed, with no
     * call into this class.
     */
    private val dietsQuery = MutableLiveData(Unit)
    val fetchDiets = dietsQuery.switchMap { orderProvider.getDietList() }

    fun setQuery(orderData: Pair<Long, List<UiOnlinePaymentOption>>) {
        query.value = orderData
    }

    /**
     * True until setQuery has been called on this instance.
     */
    fun queryIsNotExists() = query.value == null

    fun setRetryOrderQuery(orderId: Long) {
        // The store is cleared before the id is set, so the retry fetch that the new id starts for
        // an active observer begins from an empty store.
        orderStore.clearState()
        retryOrderQuery.value = orderId
    }

    /**
     * Counts the UiDietData entries in items; returns 0 while items is empty.
     */
    fun getNumberOfDietsInOrder(): Int = findUiDietData()?.size ?: 0

    /**
     * Builds arguments for repeating only the first diet of the order. Returns null when items
     * holds no diet or no delivery method; the address and the pickup point may each be null.
     */
    fun getDietConfigurationFragmentArgs(): DietConfigurationFragmentArgs? {
        val dietUiData = findUiDietData()?.firstOrNull() ?: return null
        val orderPickupPoint = findUiOrderPickupPoint()
        val selectedDeliveryAddressData = getSelectedDeliveryAddressData()
        val imageCollection = ImageManager.mapSquareImageURL(
            dietUiData.image?.squareImage,
            dietUiData.image?.squareSizes?.lastOrNull()
        )
        // A missing image URL is passed on as an empty string.
        val imageStr = imageCollection ?: ""
        val deliveryMethod = findDeliveryMethod() ?: return null
        // Fixed values mark this as a retry: no edited diet, not a test order, the RETRY_ORDER
        // path and an empty cart. The diet owner is looked up by id and is null when no owner
        // matches.
        return DietConfigurationFragmentArgs(
            dietId = dietUiData.dietId,
            dietVariantId = dietUiData.dietVariantId,
            dietCaloricVariantId = dietUiData.dietCaloricVariantId,
            orderDietId = dietUiData.orderDietId,
            editedOrderDietId = null,
            orderPeriodId = dietUiData.orderPeriodId,
            selectedDietVariantMealsAndMultipliers = dietUiData.dietVariantMeals.map { it.dietVariantMealId to it.numberOfDishes },
            additionIdsAndMultipliers = dietUiData.additionIdsAndMultipliers,
            dietName = dietUiData.dietName,
            dietDescription = dietUiData.dietDescription,
            dietImage = imageStr,
            testOrder = false,
            orderPath = OrderPath.RETRY_ORDER,
            selectedDeliveryAddressData = selectedDeliveryAddressData,
            shoppingCart = emptyList(),
            deliveryMethod = deliveryMethod,
            pickupPoint = PickupPointMapper.mapToUiPickupPoint(orderPickupPoint),
            dietOwner = appPreferences.userProfile.dietOwners.find { it.id == dietUiData.dietOwnerId },
            menuType = dietUiData.menuType
        )
    }

    /**
     * filterIsInstance keeps every UiDietData in list order, and getShoppingCartData walks the
     * diets in that order.
     */
    private fun findUiDietData() = items.value?.uiItems?.filterIsInstance<UiDietData>()

    /**
     * This helper and the two below each take the first item of their type, so a second item of
     * the same type is ignored.
     */
    private fun findUiOrderDetailsDeliveryAddress() =
        items.value?.uiItems?.filterIsInstance<UiOrderDetailsDeliveryAddress>()?.firstOrNull()

    private fun findUiOrderDetailsOnlinePaymentOptions() =
        items.value?.uiItems?.filterIsInstance<UiOrderDetailsOnlinePaymentOptions>()?.firstOrNull()

    fun findUiOrderPickupPoint() =
        items.value?.uiItems?.filterIsInstance<UiOrderDetailsPickupPoint>()?.firstOrNull()

    fun findDeliveryMethod() = items.value?.deliveryMethod

    /**
     * Copies repeatOrderAddressData into SelectedDeliveryAddressData by position, so the arguments
     * must follow that constructor's parameter order. deliveryDay, itemId and the
     * show...OnAddressForm flags come from the UI item itself. Null administrative-area and
     * address-line values become empty strings, and the last argument is always null. Returns null
     * when items has no address item.
     */
    fun getSelectedDeliveryAddressData(): SelectedDeliveryAddressData? {
        val deliveryAddressUi = findUiOrderDetailsDeliveryAddress() ?: return null
        return SelectedDeliveryAddressData(
            deliveryAddressUi.repeatOrderAddressData.apartmentNumber,
            deliveryAddressUi.repeatOrderAddressData.buildingNumber,
            deliveryAddressUi.repeatOrderAddressData.city,
            deliveryAddressUi.repeatOrderAddressData.country,
            deliveryAddressUi.repeatOrderAddressData.defaultAddress,
            deliveryAddressUi.repeatOrderAddressData.deliveryHours,
            deliveryAddressUi.repeatOrderAddressData.floor,
            deliveryAddressUi.repeatOrderAddressData.gateCode,
            deliveryAddressUi.repeatOrderAddressData.note,
            deliveryAddressUi.repeatOrderAddressData.placeOfDelivery,
            deliveryAddressUi.repeatOrderAddressData.postcode,
            deliveryAddressUi.repeatOrderAddressData.staircase,
            deliveryAddressUi.repeatOrderAddressData.staircaseCode,
            deliveryAddressUi.repeatOrderAddressData.street,
            deliveryAddressUi.repeatOrderAddressData.userAddressId,
            deliveryAddressUi.repeatOrderAddressData.orderForFridayAllowed,
            deliveryAddressUi.repeatOrderAddressData.orderForSaturdayAllowed,
            deliveryAddressUi.repeatOrderAddressData.orderForSundayAllowed,
            deliveryAddressUi.deliveryDay,
            deliveryAddressUi.repeatOrderAddressData.deliveryAreaId,
            deliveryAddressUi.repeatOrderAddressData.deliveryAreaPlaceId,
            deliveryAddressUi.repeatOrderAddressData.deliveryHourId,
            deliveryAddressUi.itemId.toLong(),
            deliveryAddressUi.repeatOrderAddressData.formattedAddress,
            deliveryAddressUi.showStaircaseOnAddressForm,
            deliveryAddressUi.showFloorOnAddressForm,
            deliveryAddressUi.showStaircaseCodeOnAddressForm,
            deliveryAddressUi.showGateCodeOnAddressForm,
            deliveryAddressUi.showNoteOnAddressForm,
            deliveryAddressUi.showPlaceOfDeliveryOnAddressForm,
            deliveryAddressUi.showDeliveryHoursOnAddressForm,
            deliveryAddressUi.repeatOrderAddressData.regionId,
            deliveryAddressUi.repeatOrderAddressData.latitude,
            deliveryAddressUi.repeatOrderAddressData.longitude,
            deliveryAddressUi.repeatOrderAddressData.administrativeAreaLevel1 ?: "",
            deliveryAddressUi.repeatOrderAddressData.administrativeAreaLevel2 ?: "",
            deliveryAddressUi.repeatOrderAddressData.administrativeAreaLevel3 ?: "",
            deliveryAddressUi.repeatOrderAddressData.subLocality ?: "",
            deliveryAddressUi.repeatOrderAddressData.addressLine1 ?: "",
            deliveryAddressUi.repeatOrderAddressData.addressLine2 ?: "",
            deliveryAddressUi.repeatOrderAddressData.addressLine3 ?: "",
            deliveryAddressUi.repeatOrderAddressData.addressLine4 ?: "",
            null,
        )
    }

    override fun onCleared() {
        // Disposes the provider that was built in the initializer.
        orderDetailsProvider.dispose()
    }

    /**
     * Builds one DataQuery per diet and sends the set to the discount fetch. It returns without
     * sending anything, and without setting multipleDietsClicked, when items has no delivery
     * method or the chosen source has no delivery area id.
     */
    fun onRepeatMultipleDietsClicked() {
        // A HashSet, so DataQuery values that are equal under DataQuery's equals are queried once.
        val dataQueries = HashSet<DataQuery>()
        val deliveryAddressData = getSelectedDeliveryAddressData()
        val uiOrderPickupPoint = findUiOrderPickupPoint()
        val deliveryMethod = findDeliveryMethod() ?: return
        // The source of the area id depends on the delivery method: the address for DELIVERY and
        // DIGITAL_PRODUCT, the pickup point for PICKUP. For example, PICKUP with a pickup point in
        // area 7 gives 7 to every query, even when an address item exists.
        val deliveryAreaId = if (deliveryMethod != null) {
            when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                    deliveryAddressData?.deliveryAreaId
                }
                DeliveryMethod.PICKUP -> {
                    uiOrderPickupPoint?.deliveryAreaId
                }
            }
        } else {
            null
        } ?: return
        findUiDietData()?.forEach {
            // The owner is looked up by id in the stored profile and is null when none matches.
            val dietOwner = appPreferences.userProfile.dietOwners.find { owner ->
                owner.id == it.dietOwnerId
            }
            dataQueries.add(
                DataQuery(
                    it.dietId,
                    it.dietVariantId,
                    it.dietCaloricVariantId,
                    it.orderDietId,
                    deliveryAddressData,
                    it.mealsSelectionEnabled,
                    it.menuSelectionEnabled,
                    it.dietVariantMeals,
                    dietOwner,
                    deliveryAreaId,
                    deliveryMethod,
                    it.dietDescription,
                    it.menuType
                )
            )
        }
        // The flag is set before the query value, so a result coming from the fetch this triggers
        // already passes the check in onCartDataFetchSuccess.
        multipleDietsClicked = true
        multipleDietsClickQuery.value = dataQueries
    }

    /**
     * Walks the UiDietData items in order and, for each one, takes the first cart entry that
     * matches dietId, variant, caloric variant and orderDietId. It then rebuilds that entry using
     * the item's orderDietId, itemId, period id and pricing model; a null pricing model falls back
     * to DAILY_PRICE. `first` throws NoSuchElementException when a diet has no matching cart
     * entry, so the cart data has to cover every diet in items.
     */
    private fun getShoppingCartData(cartDietData: List<ShoppingCartData>): List<ShoppingCartData> {
        val list = mutableListOf<ShoppingCartData>()
        findUiDietData()?.forEachIndexed { index, data ->
            list.add(
                cartDietData.first {
                    it.dietId == data.dietId &&
                        it.dietVariantId == data.dietVariantId &&
                        it.dietCaloricVariantId == data.dietCaloricVariantId &&
                        it.orderDietId == data.orderDietId
                }.run {
                    val diet = dietList?.firstOrNull { it.dietId == data.dietId }
                    // Recomputed for each diet from the same company setting: "DELIVERY" gives
                    // DELIVERY, while "DAY" and any other value give DAY.
                    val deliveryDayMode =
                        when (appPreferences.companyStorage.mealsSelectionPeriod) {
                            "DAY" -> {
                                DeliveryDayDisplayMode.DAY
                            }
                            "DELIVERY" -> DeliveryDayDisplayMode.DELIVERY
                            else -> DeliveryDayDisplayMode.DAY
                        }

                    // Arguments are positional up to testOrderPeriodsIds. The two empty strings,
                    // the 0 and the empty list are fixed values, not copied from the cart entry.
                    ShoppingCartData(
                        this.dietId,
                        data.orderDietId,
                        this.dietVariantId,
                        this.dietCaloricVariantId,
                        "",
                        "",
                        0,
                        this.dietPrice,
                        listOf(),
                        this.totalPrice,
                        this.discountPrice,
                        this.calories,
                        this.caloriesDisplayName,
                        this.dietName,
                        this.dietDescription,
                        this.dietVariantName,
                        this.dietPrice,
                        this.userDiscount,
                        this.userDiscountAmount,
                        ImageManager.mapSquareImageURL(diet?.image, diet?.squareSizes?.lastOrNull()),
                        this@OrderDetailsViewModel.additions
                            .filter {
                                // The match uses all four ids, so an addition bought for the same
                                // diet under a different orderDietId is not attached to this
                                // entry.
                                it.dietId == this.dietId &&
                                    it.dietVariantId == this.dietVariantId &&
                                    it.dietVariantCaloriesId == this.dietCaloricVariantId &&
                                    it.orderDietId == data.orderDietId
                            }.map {
                                val multiplier = it.multiplier

                                val addition = it.addition
                                // Each matching addition becomes a new UiAddition that keeps its
                                // multiplier. Null availableOn... flags count as false, and every
                                // addition is visible and has no category.
                                UiAddition(
                                    addition.additionId,
                                    addition.name,
                                    addition.description,
                                    addition.image?.squareImage,
                                    ImageManager.mapSquareImageURL(
                                        addition.image?.squareImage,
                                        addition.image?.squareSizes?.lastOrNull()
                                    ),
                                    addition.price,
                                    addition.type,
                                    multiplier,
                                    emptyList(),
                                    false,
                                    maxMultiplier = addition.maxQuantity,
                                    availableOnMonday = addition.availableOnMonday ?: false,
                                    availableOnTuesday = addition.availableOnTuesday ?: false,
                                    availableOnWednesday = addition.availableOnWednesday ?: false,
                                    availableOnThursday = addition.availableOnThursday ?: false,
                                    availableOnFriday = addition.availableOnFriday ?: false,
                                    availableOnSaturday = addition.availableOnSaturday ?: false,
                                    availableOnSunday = addition.availableOnSunday ?: false,
                                    categoryId = null,
                                    isVisible = true
                                )
                            },
                        data.itemId.toLong(),
                        this.mealsSelectionEnabled,
                        this.menuSelectionEnabled,
                        this.dietVariantMeals,
                        this.dietOwner,
                        // Orders without a period id get a random one
                        data.orderPeriodId ?: RandomGenerator.generateRandomLong(10),
                        null,
                        testOrderPeriodsIds = this.testOrderPeriodsIds,
                        selectedDietRefundableDepositsIds = this.selectedDietRefundableDepositsIds,
                        selectedOrderRefundableDepositsIds = this.selectedOrderRefundableDepositsIds,
                        selectedMeals = this.selectedMeals,
                        orderPeriodPrice = this.orderPeriodPrice,
                        pricingModel = data.pricingModel ?: PricingModel.DAILY_PRICE,
                        pricePerDayWithoutDiscounts = this.pricePerDayWithoutDiscounts,
                        normalPrice = this.normalPrice,
                        deliveryDayDisplayMode = deliveryDayMode,
                        menuType = diet?.menuType,
                        dietVariantMealsForEachDay = this.dietVariantMealsForEachDay
                    )
                }
            )
        }
        return list
    }

    /**
     * Ignores results until onRepeatMultipleDietsClicked has run. Additions from all results are
     * flattened and deduplicated by id, keeping the first occurrence: two diets that each return
     * addition 3 produce one entry for 3.
     */
    fun onCartDataFetchSuccess(cartResult: List<OrderProvider.CartDataWithAdditions>) {
        if (!multipleDietsClicked) {
            return
        }
        val shoppingCartListData = getShoppingCartData(cartResult.map { it.shoppingCartData })
        val additions = cartResult.map { it.additions }.flatten()
        val distinctAdditions = additions.distinctBy { it.id }
        // The reset runs on the entries that getShoppingCartData just built, before they are
        // published.
        orderSummaryLiveData.value = shoppingCartListData.resetCustomScheduleAdditionsMultiplier() to
            distinctAdditions
    }

    /**
     * Sets the multiplier of every CUSTOM_SCHEDULE addition to 0 in place and returns the same
     * list, so the UiAddition objects inside the entries are changed rather than copied.
     */
    private fun List<ShoppingCartData>.resetCustomScheduleAdditionsMultiplier(): List<ShoppingCartData> {
        this.forEach {
            it.additions.forEach { uiAddition ->
                if (uiAddition.additionType == AdditionType.CUSTOM_SCHEDULE) uiAddition.multiplier = 0
            }
        }
        return this
    }

    /**
     * With any operator other than Stripe, the details query starts at once with no payment
     * options. With Stripe, only card events are sent here, and setQuery is not called on that
     * path.
     */
    fun setupStripePaymentCards(orderId: Long) {
        viewModelScope.launch {
            if (appPreferences.companyStorage.paymentOperator != OnlinePaymentOperator.STRIPE) {
                setQuery(orderId to emptyList())
                return@launch
            }

            // The progress bar is shown before the card fetch suspends and is hidden on both
            // outcomes. On error it is hidden before the error event; on success it is hidden
            // after the card list.
            eventChannel.send(OrderDetailsEvent.RenderProgressBar(true))
            when (val result = orderDetailsProvider.getStripePaymentCards()) {
                is StripePaymentCardsResult.Error -> {
                    eventChannel.send(OrderDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(OrderDetailsEvent.MakeApiError(result.exception))
                }

                is StripePaymentCardsResult.Success -> {
                    // Each card becomes a MULTIPLE_CARD_PAYMENT option that starts unselected; the
                    // selection is set just below.
                    val paymentCards = result.data.map {
                        UiOnlinePaymentOption(
                            it.paymentCard.toRString(),
                            it.paymentMethodId,
                            false,
                            OnlinePaymentOption.MULTIPLE_CARD_PAYMENT,
                            true
                        )
                    }
                    // The first card is preselected by paymentMethodId: cards A and B give A
                    // selected and B not. With no cards, the event carries an empty list.
                    val firstCard = paymentCards.firstOrNull()
                    eventChannel.send(
                        OrderDetailsEvent.UpdatePaymentCardItems(
                            paymentCards.map {
                                it.copy(isSelected = it.paymentMethodId == firstCard?.paymentMethodId)
                            }
                        )
                    )
                    eventChannel.send(OrderDetailsEvent.RenderProgressBar(false))
                }
            }
        }
    }

    /**
     * Marks the stored card whose paymentMethodId matches the chosen option as selected and
     * unselects the rest; other items pass through unchanged. Returns when items is empty.
     */
    fun onlinePaymentSpinnerItemSelected(selectedPaymentOption: UiOnlinePaymentOption) {
        val uiDetailsItems = items.value ?: return
        uiDetailsItems.uiItems.map {
            when (it) {
                is UiOrderDetailsOnlinePaymentOptions -> {
                    it.copy(
                        stripePaymentCards = it.stripePaymentCards.map { card ->
                            card.copy(isSelected = card.paymentMethodId == selectedPaymentOption.paymentMethodId)
                        }
                    )
                }
                else -> {
                    it
                }
            }
        }.let { mappedItems ->
            val uiOrderDetailsItems = uiDetailsItems.copy(
                uiItems = mappedItems
            )
            // Posts only when the rebuilt items differ from the current ones, so choosing the card
            // that is already selected does not notify observers again.
            if (uiDetailsItems != uiOrderDetailsItems) {
                items.value = uiOrderDetailsItems
            }
        }
    }

    /**
     * Charges through Stripe only when the operator is Stripe, a card is marked selected and the
     * options item has a price. In every other case, such as Stripe with no selected card, it
     * sends SetOrderId for the UI to handle.
     */
    fun onlinePaymentClicked(orderId: Long) {
        viewModelScope.launch {
            val uiOnlinePaymentOptions = findUiOrderDetailsOnlinePaymentOptions()
            val paymentCard =
                uiOnlinePaymentOptions?.stripePaymentCards?.firstOrNull { it.isSelected }
            val price = uiOnlinePaymentOptions?.price

            when {
                appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.STRIPE &&
                    paymentCard != null && price != null -> {
                    chargeStripe(
                        orderId,
                        NetworkChargeStripeRequest(
                            paymentCard.paymentMethodId,
                            price
                        )
                    )
                }
                else -> {
                    eventChannel.send(OrderDetailsEvent.SetOrderId)
                }
            }
        }
    }

    /**
     * Shows progress and then charges the order. On failure it hides progress and sends the API
     * error. On success it refreshes orders and asks the my-diet store to refresh, then hides
     * progress and sends Handle3DSecure with the response.
     */
    private suspend fun chargeStripe(
        orderId: Long,
        chargeStripeData: NetworkChargeStripeRequest
    ) {
        eventChannel.send(OrderDetailsEvent.RenderProgressBar(true))

        when (val result = orderDetailsProvider.chargeStripe(orderId, chargeStripeData)) {
            is OrderDetailsProvider.ChargeStripeResult.Error -> {
                eventChannel.send(OrderDetailsEvent.RenderProgressBar(false))
                eventChannel.send(OrderDetailsEvent.MakeApiError(result.exception))
            }
            is OrderDetailsProvider.ChargeStripeResult.Success -> {
                refreshFragments.refreshOrders()
                myDietRefreshStateStore.refreshMyDiet(true)
                eventChannel.send(OrderDetailsEvent.RenderProgressBar(false))
                eventChannel.send(OrderDetailsEvent.Handle3DSecure(result.response))
            }
        }
    }

    /**
     * Passes the activity result to Stripe's onPaymentResult. The callback turns a Succeeded
     * intent into the confirmation dialog, and any other status or an error into the
     * payment-failed message.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?, stripe: Stripe,) {
        stripe.onPaymentResult(
            requestCode, data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onError(e: Exception) {
                    sendError(R.string.ordererrorspaymentFailed)
                }

                override fun onSuccess(result: PaymentIntentResult,) {
                    when (result.intent.status) {
                        StripeIntent.Status.Succeeded -> {
                            showConfirmationDialog()
                        }
                        else -> {
                            sendError(R.string.ordererrorspaymentFailed)
                        }
                    }
                }
            }
        )
    }

    /**
     * The Stripe callback cannot suspend, so the send is launched in viewModelScope; sendError
     * below works the same way.
     */
    private fun showConfirmationDialog() {
        viewModelScope.launch {
            eventChannel.send(OrderDetailsEvent.ShowConfirmationDialog)
        }
    }

    /**
     * message is a string resource id, as passed from handleActivityResult.
     */
    private fun sendError(message: Int) {
        viewModelScope.launch {
            eventChannel.send(OrderDetailsEvent.MakeError(message))
        }
    }

    /**
     * One-shot UI commands delivered through eventsFlow. The channel is buffered, so each one is
     * handled in the order it was sent.
     */
    sealed class OrderDetailsEvent {
        data class RenderProgressBar(
            val isVisible: Boolean
        ) : OrderDetailsEvent()

        /**
         * Carries the exception from a failed card fetch or a failed charge.
         */
        data class MakeApiError(
            val error: ApiException
        ) : OrderDetailsEvent()

        data class UpdatePaymentCardItems(
            val items: List<UiOnlinePaymentOption>
        ) : OrderDetailsEvent()

        /**
         * Sent when the payment is not charged here through Stripe.
         */
        object SetOrderId : OrderDetailsEvent()

        /**
         * The response of a successful charge, which may be null, so whatever handles this event
         * has to accept a null result.
         */
        data class Handle3DSecure(
            val result: NetworkChargeStripeResponse?
        ) : OrderDetailsEvent()

        object ShowConfirmationDialog : OrderDetailsEvent()

        /**
         * Holds a string resource id, not display text.
         */
        data class MakeError(val message: Int) : OrderDetailsEvent()

        data class NavigateToPickupPointDetails(val args: UiPickupPoint) : OrderDetailsEvent()
    }

    /**
     * Each log method records a page view and a view-content event for one page type;
     * logRetryOrderEvent records a renew event for ORDER_DETAILS instead.
     */
    fun logOrderDetailsEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ORDER_DETAILS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ORDER_DETAILS)
    }

    fun logPaymentRedirectEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.PAYMENT_REDIRECT)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.PAYMENT_REDIRECT)
    }

    fun logStripePaymentAuthenticationEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
    }

    fun logRetryOrderEvent() {
        googleAnalyticsEventsHelper.logRenewEvent(EventPageType.ORDER_DETAILS)
    }

    /**
     * Runs in a coroutine because the channel send suspends; a pickup point that maps to null
     * produces no navigation event.
     */
    fun pickupPointNameClicked(pickupPoint: UiOrderDetailsPickupPoint) {
        viewModelScope.launch {
            PickupPointMapper.mapToUiPickupPoint(pickupPoint)?.let {
                eventChannel.send(OrderDetailsEvent.NavigateToPickupPointDetails(it))
            }
        }
    }

    // Nothing is sent when the pickup point cannot be mapped.
    private suspend fun OrderDetailsViewModel.sendPickupPointDetails(pickupPoint: UiOrderDetailsPickupPoint) {
        (PickupPointMapper.mapToUiPickupPoint(pickupPoint) ?: return)
            .let { eventChannel.send(OrderDetailsEvent.NavigateToPickupPointDetails(it)) }
    }
}
