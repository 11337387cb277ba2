/*
 * Loads the customer's last order, the diet categories and the diets of the chosen category into a
 * single `OrderState`, and turns user actions on that screen into navigation or error events.
 * Suspending provider calls run in `viewModelScope`; their results are merged into `_state` with
 * `update`, and one-shot events go through a buffered channel that the UI reads as `eventFlow`.
 * Repeating an order follows one of two paths: a single diet opens diet configuration, while
 * several diets fetch discounts and open the order summary. Before each navigation event is sent,
 * the arguments for the next screen are written to the shared `OrderStore`, so the screen that
 * opens can read them there. Delivery address and pickup point data come first from stored summary
 * arguments and then from the last order, checked against the company's delivery areas.
 */
package pl.garrofen.feature.order.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressProvider
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.chooseadiet.ChooseADietFeature
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.common.image.Image
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.common.orders.network.model.list.NetworkRetryOrderResult
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.order.network.model.DietCategory
import pl.garrofen.feature.order.ui.model.DataQuery
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.feature.order.ui.model.UiDietCategory
import pl.garrofen.feature.order.ui.model.UiRepeatOrder
import pl.garrofen.feature.order.ui.model.UiRepeatOrderDeliveryAddress
import pl.garrofen.feature.order.ui.model.UiRetryOrderContentAndAdditions
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItems
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * Hilt builds this view model. Company settings are read from `appPreferences.companyStorage` when
 * the view model is constructed and again inside several methods.
 */
@HiltViewModel
class OrderViewModel @Inject constructor(
    private val orderDetailsProvider: OrderDetailsProvider,
    internal val orderStore: OrderStore,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    internal val appPreferences: AppPreferences,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val orderProvider: OrderProvider,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    private val chooseADeliveryAddressProvider: ChooseADeliveryAddressProvider,
    private val selectPickupPointProvider: SelectPickupPointProvider,
    private val orderFeature: OrderFeature,
    chooseADietFeature: ChooseADietFeature,
) : ViewModel() {

    /**
     * A buffered channel keeps undelivered events in order, so `send` does not suspend while the
     * buffer has room and no newer event replaces an older unread one.
     */
    private val _eventChannel = Channel<OrderEvent>(Channel.BUFFERED)

    /**
     * `receiveAsFlow` hands each event to only one collector. A single collecting screen therefore
     * sees every event exactly once, in the order it was sent.
     */
    val eventFlow = _eventChannel.receiveAsFlow()

    /**
     * The promotions list is filtered only here, at construction. A discount whose
     * `displayOnTheProductList` is null counts as not displayed, because of the `== true`
     * comparison. Any later change to the discount list is not picked up.
     */
    internal val _state =
        MutableStateFlow(
            OrderState(
                isProgressBarVisible = false,
                promotionsList = appPreferences.companyStorage.discountList.filter { discount ->
                    discount.displayOnTheProductList == true
                },
                viewMode = chooseADietFeature.getItemsViewMode()
            )
        )

    /**
     * The UI flow is built from the raw state holder and this view model. `mapStateToUi` is the
     * internal mapping this view model offers for that purpose.
     */
    val uiState: Flow<UiOrderState> = OrderStateUiFlow(_state, this)

    /**
     * These three flags are copied once when the view model is built. They steer navigation:
     * `continueOrdersDisabled` is passed along with every navigation event, and the two enabled
     * flags pick the delivery method in `navigateToDietConfiguration` and
     * `navigateToChooseDeliveryMethod`.
     */
    private val continueOrdersDisabled = appPreferences.companyStorage.continueOrdersDisabled
    internal val deliveryEnabled = appPreferences.companyStorage.deliveryEnabled
    private val pickupInPersonEnabled =
        appPreferences.companyStorage.pickupInPersonEnabled

    init {

        // Keep the cart badge count in sync with the shopping cart of the order store
        orderStore.uiState.onEach { store ->
            _state.update { state ->
                state.copy(
                    dietsInShoppingCart = store.orderSummaryFragmentArgs?.shoppingCart?.size ?: 0
                )
            }
        }.launchIn(viewModelScope)

        // When another screen asks for a refresh, the last order is reloaded. `getLastOrder` then
        // clears the request through `refreshLastOrder(false)` on both its success and its error
        // path.
        myDietRefreshStateStore.uiState.onEach {
            if (it.shouldRefreshLastOrder) {
                getLastOrder()
            }
        }.launchIn(viewModelScope)

        // The first load runs once, when the view model is created, independently of the refresh
        // collector above.
        viewModelScope.launch {
            getLastOrder()
        }
    }


    /**
     * Fetches the last order and its diet categories. The first category becomes the selected one,
     * and its diets are loaded. On error, the method shows the generic error message, emits
     * `MakeError`, and leaves the earlier `lastOrder` and lists untouched.
     */
    private suspend fun getLastOrder() {
        setProgressBarVisibility(true)

        // `when` on the sealed result covers both cases, so the trailing `return` statements only
        // end the method early.
        when (val getLastOrderResult = orderProvider.getLastOrderV2()) {

            is OrderProvider.LastOrderResult.Error -> {
                _state.update { state ->
                    state.copy(
                        isProgressBarVisible = false,
                        errorViewMessage = R.string.globalerrorsunexpected
                    )
                }
                _eventChannel.send(
                    OrderEvent.MakeError(
                        cause = getLastOrderResult.exception
                    )
                )
                myDietRefreshStateStore.refreshLastOrder(false)
                setProgressBarVisibility(false)
                return
            }
            is OrderProvider.LastOrderResult.Success -> {
                // With no categories at all, `activeCategoryId` is null, and null is passed on to
                // `getDietsList` as the category.
                val activeCategory = getLastOrderResult.data.dietCategories.firstOrNull()
                val activeCategoryId = activeCategory?.categoryId
                _state.update { state -> state.copy(errorViewMessage = null) }
                // `getDietList` switches the progress bar on and off by itself. The bar is
                // therefore already hidden when the state update below runs.
                val dietList = getDietList(activeCategoryId)
                _state.update { state ->
                    state.copy(
                        lastOrder = getLastOrderResult.data.order,
                        dietCategories = getLastOrderResult.data.dietCategories,
                        selectedDietCategoryId = activeCategoryId,
                        dietsList = dietList
                    )
                }
                myDietRefreshStateStore.refreshLastOrder(false)
                setProgressBarVisibility(false)
                return
            }
        }
    }

    /**
     * Loads the diets of one category, or of a null category. On error, the method sets the
     * generic error message, emits `MakeError` and returns an empty list. Callers then store that
     * empty list, which clears the diets shown.
     */
    private suspend fun getDietList(categoryId: Long?): List<UiChooseADiet> {
        setProgressBarVisibility(true)

        val getDietListResult = orderProvider.getDietsList(categoryId = categoryId)
        val list = when (getDietListResult) {
            is OrderProvider.DietListResult.Error -> {
                _state.update { state ->
                    state.copy(
                        isProgressBarVisible = false,
                        errorViewMessage = R.string.globalerrorsunexpected,
                    )
                }
                _eventChannel.send(OrderEvent.MakeError(getDietListResult.exception))
                emptyList()
            }
            is OrderProvider.DietListResult.Success -> getDietListResult.data
        }
        setProgressBarVisibility(false)
        return list
    }

    /**
     * This is the only place that toggles the progress flag by itself. Other state fields are left
     * as they are, because `update` copies the current state.
     */
    private fun setProgressBarVisibility(isProgressBarVisible: Boolean) {
        _state.update { state ->
            state.copy(isProgressBarVisible = isProgressBarVisible)
        }
    }

    internal fun mapStateToUi(state: OrderState) = state.mapStateToUi()

    /**
     * The arguments are positional, so their order must match the declaration of `UiOrderState`
     * below. A category with a null name is shown as an empty string. A category is marked
     * selected when its id equals `selectedDietCategoryId`, so a null selection marks only
     * categories whose id is also null.
     */
    private fun OrderState.mapStateToUi(): UiOrderState {
        return UiOrderState(
            isProgressBarVisible,
            errorViewMessage,
            lastOrder,
            dietCategories.map { category ->
                UiDietCategory(
                    category.categoryId,
                    category.name.orEmpty(),
                    category.categoryId == selectedDietCategoryId
                )
            },
            dietsList,
            dietsInShoppingCart,
            promotionsList,
            viewMode
        )
    }

    /**
     * Copies a last-order address into the cart's address model, or returns null when there is no
     * address. The arguments are positional, so they must follow the constructor's parameter
     * order.
     */
    private fun getSelectedDeliveryAddressData(
        lastOrderAddress: UiRepeatOrderDeliveryAddress?
    ): SelectedDeliveryAddressData? {
        if (lastOrderAddress == null) return null
        // The form-visibility flags come from the current company settings.
        // `mapToUiRepeatOrderDeliveryAddress`, by contrast, copies those flags from the address
        // itself.
        val companyStorage = appPreferences.companyStorage
        return SelectedDeliveryAddressData(
            lastOrderAddress.apartmentNumber,
            lastOrderAddress.buildingNumber,
            lastOrderAddress.city,
            lastOrderAddress.country,
            lastOrderAddress.defaultAddress,
            lastOrderAddress.deliveryHours,
            lastOrderAddress.floor,
            lastOrderAddress.gateCode,
            lastOrderAddress.note,
            lastOrderAddress.placeOfDelivery,
            lastOrderAddress.postcode,
            lastOrderAddress.staircase,
            lastOrderAddress.staircaseCode,
            lastOrderAddress.street,
            lastOrderAddress.userAddressId,
            lastOrderAddress.orderForFridayAllowed,
            lastOrderAddress.orderForSaturdayAllowed,
            lastOrderAddress.orderForSundayAllowed,
            lastOrderAddress.deliveryDay,
            lastOrderAddress.deliveryAreaId,
            lastOrderAddress.deliveryAreaPlaceId,
            lastOrderAddress.deliveryHourId,
            0L,
            lastOrderAddress.formattedAddress,
            companyStorage.showStaircaseOnAddressForm,
            companyStorage.showFloorOnAddressForm,
            companyStorage.showStaircaseCodeOnAddressForm,
            companyStorage.showGateCodeOnAddressForm,
            companyStorage.showNoteOnAddressForm,
            companyStorage.showPlaceOfDeliveryOnAddressForm,
            companyStorage.showDeliveryHoursOnAddressForm,
            lastOrderAddress.regionId,
            lastOrderAddress.latitude,
            lastOrderAddress.longitude,
            lastOrderAddress.administrativeAreaLevel1.orEmpty(),
            lastOrderAddress.administrativeAreaLevel2.orEmpty(),
            lastOrderAddress.administrativeAreaLevel3.orEmpty(),
            lastOrderAddress.subLocality.orEmpty(),
            lastOrderAddress.addressLine1.orEmpty(),
            lastOrderAddress.addressLine2.orEmpty(),
            lastOrderAddress.addressLine3.orEmpty(),
            lastOrderAddress.addressLine4.orEmpty(),
            null
        )
    }


    /**
     * Builds configuration arguments from the first diet of the repeated order only. The result is
     * null when the order has no diets.
     */
    private fun getDietConfigurationFragmentArgs(
        repeatOrderData: UiRepeatOrder,
        orderDetailsResult: UiOrderDetailsItems
    ): DietConfigurationFragmentArgs? {

        val diet = repeatOrderData.dietList.firstOrNull() ?: return null
        // The order details item of the same diet supplies the image
        val orderDetailsDiet =
            orderDetailsResult.uiItems.filterIsInstance<UiDietData>()
                .find { it.orderDietId == diet.orderDietId }
        // The image URL is built from the square image and the last entry of its `squareSizes`.
        // When no order-details item shares the diet's `orderDietId`, both inputs are null.
        val dietImageURL = ImageManager.mapSquareImageURL(
            orderDetailsDiet?.image?.squareImage,
            orderDetailsDiet?.image?.squareSizes?.lastOrNull()
        )

        // Positional arguments mark the flow as `OrderPath.RETRY_ORDER` and take the address,
        // delivery method and pickup point from the repeated order.
        return DietConfigurationFragmentArgs(
            diet.dietId,
            diet.dietVariantId,
            diet.dietCaloricVariantId,
            diet.orderDietId,
            null,
            diet.orderPeriodId,
            diet.dietVariantMeals.map { it.dietVariantMealId to it.numberOfDishes },
            diet.additionIdsAndMultipliers,
            diet.dietName,
            diet.dietDescription,
            dietImageURL.orEmpty(),
            false,
            OrderPath.RETRY_ORDER,
            getSelectedDeliveryAddressData(repeatOrderData.address),
            listOf(),
            repeatOrderData.deliveryMethod,
            repeatOrderData.pickupPoint,
            diet.dietOwner,
            diet.menuType
        )
    }

    /**
     * Stores the configuration arguments in `OrderStore` before it emits the navigation event. An
     * order without diets produces no event at all.
     */
    private fun navigateToDietConfigurationFragment(
        lastOrder: UiRepeatOrder,
        orderDetailsResult: UiOrderDetailsItems
    ) {
        viewModelScope.launch {
            val dietConfigurationFragmentArgs = getDietConfigurationFragmentArgs(
                lastOrder,
                orderDetailsResult
            ) ?: return@launch
            orderStore.updateDietConfigurationFragmentArgs(dietConfigurationFragmentArgs)
            // A menu type of exactly "ALA_CARTE" opens à la carte selection. Any other value, null
            // included, opens diet configuration.
            when (dietConfigurationFragmentArgs.menuType) {
                "ALA_CARTE" -> _eventChannel.send(
                    OrderEvent.NavigateToAlaCarteSelection(
                        dietConfigurationFragmentArgs,
                        continueOrdersDisabled
                    )
                )

                else -> _eventChannel.send(
                    OrderEvent.NavigateToDietConfiguration(
                        dietConfigurationFragmentArgs,
                        continueOrdersDisabled
                    )
                )
            }
        }
    }

    /**
     * Releases what the order provider holds once this view model is cleared.
     */
    override fun onCleared() {
        orderProvider.dispose()
    }

    /**
     * Builds one cart entry for each diet of the order details, joining it with the cart entry
     * returned by the discounts call. Dates, day counts and several prices are reset to empty or
     * zero, and prices are taken from the cart entry. Each diet in `dietData` needs a cart entry
     * with the same diet, variant, caloric variant and order diet ids. Without one, `first` throws
     * `NoSuchElementException`.
     */
    private fun getShoppingCartData(
        cartDietData: List<ShoppingCartData>,
        dietData: List<UiDietData>,
        retryOrderAdditions: List<UiRetryOrderContentAndAdditions>,
    ): List<ShoppingCartData> {

        val shoppingCartObjectList = mutableListOf<ShoppingCartData>()

        for (orderDietContent in dietData) {

            val orderDietIdSelectedContent = cartDietData.first {
                (orderDietContent.dietId == it.dietId &&
                    orderDietContent.dietVariantId == it.dietVariantId &&
                    orderDietContent.dietCaloricVariantId == it.dietCaloricVariantId &&
                    orderDietContent.orderDietId == it.orderDietId)
            }

            // Both lookups search `dietData` for the first item with this `orderDietId`. Unless an
            // earlier item repeats that id, that item is `orderDietContent` itself.
            val squareImage = dietData.firstOrNull { it.orderDietId == orderDietContent.orderDietId }
                ?.image?.squareImage
            val squareMaxSize = dietData.firstOrNull { it.orderDietId == orderDietContent.orderDietId }
                ?.image?.squareSizes?.lastOrNull()


            // Mapping rules: a null `orderPeriodId` becomes 0, a null `pricingModel` becomes
            // `DAILY_PRICE`, and `mealsSelectionPeriod` "DELIVERY" maps to `DELIVERY`, while "DAY"
            // or any other value maps to `DAY`. `priceInRange` reuses `dietPrice`.
            val successfulShoppingCartObject = ShoppingCartData(
                dietId = orderDietIdSelectedContent.dietId,
                orderDietId = orderDietContent.orderDietId,
                dietVariantId = orderDietIdSelectedContent.dietVariantId,
                dietCaloricVariantId = orderDietIdSelectedContent.dietCaloricVariantId,
                fromDateAsString = "",
                toDateAsString = "",
                numberOfDays = 0,
                dietPrice = orderDietIdSelectedContent.dietPrice,
                stringCalendarDays = emptyList(),
                totalPrice = orderDietIdSelectedContent.totalPrice,
                discountPrice = orderDietIdSelectedContent.discountPrice,
                calories = orderDietIdSelectedContent.calories,
                caloriesDisplayName = orderDietIdSelectedContent.caloriesDisplayName,
                dietName = orderDietIdSelectedContent.dietName,
                dietDescription = orderDietIdSelectedContent.dietDescription,
                dietVariantName = orderDietIdSelectedContent.dietVariantName,
                priceInRange = orderDietIdSelectedContent.dietPrice,
                userDiscount = orderDietIdSelectedContent.userDiscount,
                userDiscountAmount = orderDietIdSelectedContent.userDiscountAmount,
                dietImage = ImageManager.mapSquareImageURL(
                    squareImage,
                    squareMaxSize
                ),
                additions = retryOrderAdditions.filter {
                    // An addition is kept only when it matches the diet's ids, the caloric variant
                    // of the cart entry and the order diet id, and its `additionId` appears in the
                    // diet's `additionIdsAndMultipliers`. For example, with pairs (5, 1) and (9,
                    // 2), only additions 5 and 9 are kept.
                    orderDietContent.dietId == it.dietId &&
                        orderDietContent.dietVariantId == it.dietVariantId &&
                        orderDietIdSelectedContent.dietCaloricVariantId == it.dietVariantCaloriesId &&
                        orderDietContent.additionIdsAndMultipliers.map { it.first }.contains(it.addition.additionId) &&
                        orderDietContent.orderDietId == it.orderDietId
                }.map {
                    // Every copied addition starts unchecked, visible and without custom schedule
                    // days. Any null weekday flag counts as unavailable.
                    UiAddition(
                        multiplier = it.multiplier,
                        id = it.addition.additionId,
                        name = it.addition.name,
                        description = it.addition.description,
                        smallImage = it.addition.image?.squareImage,
                        largeImage = ImageManager.mapSquareImageURL(
                            it.addition.image?.squareImage,
                            it.addition.image?.squareSizes?.lastOrNull()
                        ),
                        price = it.addition.price,
                        additionType = it.addition.type,
                        isChecked = false,
                        customScheduleSelectedDays = emptyList(),
                        maxMultiplier = it.addition.maxQuantity,
                        availableOnMonday = it.addition.availableOnMonday ?: false,
                        availableOnTuesday = it.addition.availableOnTuesday ?: false,
                        availableOnWednesday = it.addition.availableOnWednesday ?: false,
                        availableOnThursday = it.addition.availableOnThursday ?: false,
                        availableOnFriday = it.addition.availableOnFriday ?: false,
                        availableOnSaturday = it.addition.availableOnSaturday ?: false,
                        availableOnSunday = it.addition.availableOnSunday ?: false,
                        categoryId = null,
                        isVisible = true,
                    )
                },
                itemId = orderDietContent.itemId.toLong(),
                mealsSelectionEnabled = orderDietIdSelectedContent.mealsSelectionEnabled,
                menuSelectionEnabled = orderDietIdSelectedContent.menuSelectionEnabled,
                dietVariantMeals = orderDietIdSelectedContent.dietVariantMeals,
                dietOwner = orderDietIdSelectedContent.dietOwner,
                orderPeriodId = orderDietContent.orderPeriodId ?: 0L,
                orderPeriodName = null,
                testOrderPeriodsIds = orderDietIdSelectedContent.testOrderPeriodsIds,
                selectedDietRefundableDepositsIds = emptyList(),
                selectedOrderRefundableDepositsIds = emptyList(),
                selectedMeals = orderDietIdSelectedContent.selectedMeals,
                orderPeriodPrice = BigDecimal.ZERO,
                pricingModel = orderDietContent.pricingModel ?: PricingModel.DAILY_PRICE,
                pricePerDayWithoutDiscounts = BigDecimal.ZERO.defaultPriceScale(),
                normalPrice = BigDecimal.ZERO.defaultPriceScale(),
                deliveryDayDisplayMode = when (appPreferences.companyStorage.mealsSelectionPeriod) {
                    "DAY" -> DeliveryDayDisplayMode.DAY
                    "DELIVERY" -> DeliveryDayDisplayMode.DELIVERY
                    else -> DeliveryDayDisplayMode.DAY
                },
                menuType = orderDietContent.menuType,
                dietVariantMealsForEachDay = emptyList(),
            )

            shoppingCartObjectList.add(successfulShoppingCartObject)
        }

        return shoppingCartObjectList
    }

    // Builds a discount query for every diet of the last order; stops when no delivery area can be resolved.
    private fun onRepeatMultipleDietsClicked(
        lastOrder: UiRepeatOrder,
        dietData: List<UiDietData>,
        additions: List<UiRetryOrderContentAndAdditions>,
    ) {
        viewModelScope.launch {
            // A `HashSet` keeps queries that are equal under `equals` only once.
            val queryList = HashSet<DataQuery>()
            val selectedDeliveryAddress = getSelectedDeliveryAddressData(lastOrder.address)
            for (diet in lastOrder.dietList) {
                // For delivery and digital products the area comes from the converted address. For
                // pickup it comes from the pickup point. If either is null for any diet, the whole
                // launch ends: no query is sent, and no event or progress change follows.
                val deliveryMethod: Long = when (lastOrder.deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> selectedDeliveryAddress?.deliveryAreaId
                    DeliveryMethod.PICKUP -> lastOrder.pickupPoint?.deliveryAreaId
                } ?: return@launch

                val element = DataQuery(
                    dietId = diet.dietId,
                    dietVariantId = diet.dietVariantId,
                    dietCaloricVariantId = diet.dietCaloricVariantId,
                    orderDietId = diet.orderDietId,
                    addressData = selectedDeliveryAddress,
                    mealsSelectionEnabled = diet.mealsSelectionEnabled,
                    menuSelectionEnabled = diet.menuSelectionEnabled,
                    dietVariantMeals = diet.dietVariantMeals,
                    dietOwner = diet.dietOwner,
                    deliveryAreaId = deliveryMethod,
                    deliveryMethod = lastOrder.deliveryMethod,
                    dietDescription = diet.dietDescription,
                    menuType = diet.menuType,
                )

                queryList.add(element)
            }

            // Runs in this same coroutine, after every diet has produced its query.
            getDiscountsAndAdditions(
                queryList = queryList,
                dietData = dietData,
                additions = additions,
            )
        }
    }

    /**
     * Fetches discounted cart data for all queries. On success, it continues to the order summary.
     * On failure, it emits only `MakeError`. The progress bar is shown while the call runs and
     * hidden afterwards in both cases.
     */
    private suspend fun getDiscountsAndAdditions(
        queryList: HashSet<DataQuery>,
        dietData: List<UiDietData>,
        additions: List<UiRetryOrderContentAndAdditions>,
        ) {

        setProgressBarVisibility(
            isProgressBarVisible = true
        )

        val discountsResult = orderProvider.getDiscountsV2(
            dataQuery = queryList,
        )

        // `onCartDataFetchSuccess` only launches the summary navigation, so the progress bar below
        // can be hidden before the `NavigateToOrderSummary` event is sent.
        when (discountsResult) {
            is OrderProvider.DiscountsResult.Success -> {

                onCartDataFetchSuccess(
                    cartResult = discountsResult.data,
                    dietData = dietData,
                    retryOrderAdditions = additions,
                )
            }

            is OrderProvider.DiscountsResult.Error -> {
                _eventChannel.send(OrderEvent.MakeError(discountsResult.exception))
            }
        }

        setProgressBarVisibility(
            isProgressBarVisible = false
        )
    }

    /**
     * The category id is stored even when loading fails. In that case the category appears
     * selected, with an empty diet list.
     */
    fun onDietCategoryClicked(categoryId: Long) {
        viewModelScope.launch {
            val dietList = getDietList(categoryId)
            _state.update { it.copy(dietsList = dietList, selectedDietCategoryId = categoryId) }
        }
    }

    /**
     * Runs the diet-click handling inside `viewModelScope`, so it ends when this view model is
     * cleared.
     */
    fun onDietClicked(
        dietId: Long,
        dietName: String,
        dietImage: Image?,
        dietDescription: String,
        menuType: String?
    ) {
        viewModelScope.launch {
            handleDietClicked(dietImage, dietId, dietName, dietDescription, menuType)
        }
    }

    /**
     * A null `menuType` is passed on as an empty string.
     */
    private fun handleDietClicked(
        dietImage: Image?,
        dietId: Long,
        dietName: String,
        dietDescription: String,
        menuType: String?
    ) = OrderViewModelDietClick(dietImage, this, dietId, dietName, dietDescription, menuType.orEmpty())
        .invokeSuspend()

    /**
     * Turns the discounts result into cart entries and a single list of additions, then opens the
     * order summary.
     */
    private fun onCartDataFetchSuccess(
        cartResult: List<OrderProvider.CartDataWithAdditions>,
        dietData: List<UiDietData>,
        retryOrderAdditions: List<UiRetryOrderContentAndAdditions>
    ) {
        val shoppingCartData = getShoppingCartData(
            cartDietData = cartResult.map { it.shoppingCartData },
            dietData = dietData,
            retryOrderAdditions = retryOrderAdditions
        )

        // Additions from all cart results are merged, and for each id only the first one is kept.
        // If two diets both return addition 7, the summary receives one addition 7, the one from
        // the earlier result.
        val additions = cartResult.flatMap { it.additions }.distinctBy { it.id }

        // Reset the multiplier of CUSTOM_SCHEDULE additions to 0 before opening the summary.
        navigateToOrderSummary(
            resetCustomScheduleAdditionsMultiplier(shoppingCartData),
            additions
        )
    }

    /**
     * Changes the multipliers in place, because `multiplier` is mutable, and returns the same
     * list. Any other reference to these additions sees the zeros too.
     */
    private fun resetCustomScheduleAdditionsMultiplier(shoppingCartData: List<ShoppingCartData>): List<ShoppingCartData> {
        shoppingCartData.forEach { cartData ->
            cartData.additions.forEach { addition ->
                if (addition.additionType == AdditionType.CUSTOM_SCHEDULE) {
                    addition.multiplier = 0
                }
            }
        }

        return shoppingCartData
    }

    /**
     * Builds summary arguments from the cart entries and the current last order, stores them in
     * `OrderStore`, then emits the event.
     */
    private fun navigateToOrderSummary(
        shoppingCartData: List<ShoppingCartData>,
        additions: List<UiAddition>
    ) {
        viewModelScope.launch {
            // If the last order was cleared in the meantime, nothing is stored or sent.
            val lastOrder = _state.value.lastOrder ?: return@launch
            // `getShoppingCartData` sets each `stringCalendarDays` to an empty list, so for those
            // entries the selected days come out empty.
            val fragmentArgs = OrderSummaryFragmentArgs(
                testOrder = false,
                additions = additions,
                // The repeated diets' days, each once and in calendar order.
                selectedDaysAsString = shoppingCartData.flatMap { it.stringCalendarDays }.distinct().sorted(),
                selectedDeliveryAddressData = getSelectedDeliveryAddressData(
                    lastOrderAddress = lastOrder.address
                ),
                shoppingCart = shoppingCartData,
                deliveryMethod = lastOrder.deliveryMethod,
                pickupPoint = lastOrder.pickupPoint,
            )

            // Stored before the event, so the summary screen, and later
            // `navigateToOrderSummary()`, can read these arguments from `OrderStore`.
            orderStore.updateOrderSummaryFragmentArgs(fragmentArgs)
            _eventChannel.send(
                OrderEvent.NavigateToOrderSummary(
                    args = fragmentArgs,
                    continueOrdersDisabled = continueOrdersDisabled
                )
            )
        }
    }

    /**
     * Adds delivery data to the chosen diet's arguments, logs the selection, stores the result and
     * emits navigation. Stored summary arguments take priority. After them comes the last order,
     * with its address or pickup point checked for availability. With neither, the arguments pass
     * through unchanged.
     */
    internal fun navigateToDietConfiguration(dietConfigFragmentArgs: DietConfigurationFragmentArgs) {
        viewModelScope.launch {
            // With stored summary arguments, the address is kept only for `DELIVERY` and the
            // pickup point only for `PICKUP`. The delivery method is copied as it is, so for
            // `DIGITAL_PRODUCT` both end up null.
            val updatedDeliveryData: DietConfigurationFragmentArgs = when {
                // Delivery data from the stored order summary arguments
                orderStore.uiState.value.orderSummaryFragmentArgs != null -> {
                    val deliveryAddressData = orderStore.uiState.value.orderSummaryFragmentArgs!!
                        .selectedDeliveryAddressData.takeIf {
                            orderStore.uiState.value.orderSummaryFragmentArgs!!
                                .deliveryMethod == DeliveryMethod.DELIVERY
                        }

                    val pickupPoint = orderStore.uiState.value.orderSummaryFragmentArgs!!
                        .pickupPoint.takeIf {
                            orderStore.uiState.value.orderSummaryFragmentArgs!!
                                .deliveryMethod == DeliveryMethod.PICKUP
                        }

                    dietConfigFragmentArgs.copy(
                        selectedDeliveryAddressData = deliveryAddressData,
                        deliveryMethod = orderStore.uiState.value.orderSummaryFragmentArgs!!
                            .deliveryMethod,
                        pickupPoint = pickupPoint
                    )
                }

                // Delivery data from the last order
                _state.value.lastOrder != null -> {
                    // A disabled method switches to the other one. For example, a last `PICKUP`
                    // order with in-person pickup disabled becomes `DELIVERY`. `DIGITAL_PRODUCT`
                    // is treated like delivery.
                    val deliveryMethod = when (_state.value.lastOrder!!.deliveryMethod) {
                        DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                            if (deliveryEnabled) DeliveryMethod.DELIVERY else DeliveryMethod.PICKUP
                        }

                        DeliveryMethod.PICKUP -> {
                            if (pickupInPersonEnabled) DeliveryMethod.PICKUP else DeliveryMethod.DELIVERY
                        }
                    }

                    // The address is checked only when the resolved method is `DELIVERY`. If the
                    // method switched to `PICKUP`, the address becomes null.
                    val deliveryAddressData = checkAddressAvailability(
                        _state.value.lastOrder!!.address?.takeIf {
                            deliveryMethod == DeliveryMethod.DELIVERY
                        }
                    )

                    // Likewise, the pickup point is checked only when the resolved method is
                    // `PICKUP`. After a switch to delivery it is dropped.
                    val pickupPoint = checkPickupPointAvailability(
                        _state.value.lastOrder!!.pickupPoint?.takeIf {
                            deliveryMethod == DeliveryMethod.PICKUP
                        }
                    )

                    dietConfigFragmentArgs.copy(
                        selectedDeliveryAddressData = deliveryAddressData,
                        deliveryMethod = deliveryMethod,
                        pickupPoint = pickupPoint
                    )
                }

                else -> {
                    dietConfigFragmentArgs
                }
            }

            // Logged before storing and navigating, on every path, the unchanged one included.
            logFirebaseEvent(FirebaseEvents.ORDER_DIET_SELECTED.value)

            orderStore.updateDietConfigurationFragmentArgs(updatedDeliveryData)
            resolveNavigation(updatedDeliveryData)
        }
    }

    /**
     * Chooses the next screen from the feature's destination and the menu type. "ALA_CARTE" always
     * opens à la carte selection. Otherwise the destination decides between diet configuration and
     * choosing the caloric variant.
     */
    private suspend fun resolveNavigation(configArgs: DietConfigurationFragmentArgs) {
        val deliveryElementsData = orderFeature.resolveNavigation()

        val events = when (deliveryElementsData) {
            DietVariantNavigationDestination.DIET_CONFIGURATION -> {
                if (configArgs.menuType == "ALA_CARTE") {
                    OrderEvent.NavigateToAlaCarteSelection(
                        args = configArgs,
                        continueOrdersDisabled = continueOrdersDisabled
                    )
                } else {
                    OrderEvent.NavigateToDietConfiguration(
                        args = configArgs,
                        continueOrdersDisabled = continueOrdersDisabled
                    )
                }
            }

            DietVariantNavigationDestination.CHOOSE_DIET_VARIANT -> {
                if (configArgs.menuType == "ALA_CARTE") {
                    OrderEvent.NavigateToAlaCarteSelection(
                        args = configArgs,
                        continueOrdersDisabled = continueOrdersDisabled
                    )
                } else {
                    OrderEvent.NavigateToChooseCaloric(
                        destination = DietVariantNavigationDestination.CHOOSE_DIET_VARIANT,
                        continueOrdersDisabled = continueOrdersDisabled
                    )
                }
            }
        }

        // Exactly one event is sent, after the destination has been resolved.
        _eventChannel.send(events)
    }

    /**
     * Returns a fresh copy of the pickup point from the provider, but only while its delivery area
     * is still among the company's areas. If the point is missing from the list, or the list fails
     * to load (which gives an empty list), the result is null.
     */
    private suspend fun checkPickupPointAvailability(pickupPoint: UiPickupPoint?): UiPickupPoint? {
        if (pickupPoint == null) return null

        val deliveryAreas = appPreferences.companyStorage.deliveryAreas

        val deliveryAreaIds = deliveryAreas.map { it.deliveryAreaId }

        val isAvailable = deliveryAreaIds.contains(pickupPoint.deliveryAreaId)

        return if (isAvailable) {
            getPickupPointsList().firstOrNull { it.pickupPointId == pickupPoint.pickupPointId }
        } else {
            null
        }
    }

    // Returns the saved address only while its delivery area is still served and the address still exists.
    private suspend fun checkAddressAvailability(orderAddress: UiRepeatOrderDeliveryAddress?): SelectedDeliveryAddressData? {
        if (orderAddress == null) return null
        val deliveryAreaIdList =
            appPreferences.companyStorage.deliveryAreas.map { it.deliveryAreaId }
        // For example, with areas [3, 4] and an address in area 5, the result is null without any
        // address fetch. With area 4, the saved `userAddressId` is looked up among the current
        // addresses.
        return if (deliveryAreaIdList.contains(orderAddress.deliveryAreaId)) {
            getDeliveryAddressList().firstOrNull { it.userAddressId == orderAddress.userAddressId }
                .let { mapToUiRepeatOrderDeliveryAddress(it) }
        } else null
    }

    /**
     * Copies every field of a current address, including its form-visibility flags and `itemId`.
     * Null administrative areas and address lines become empty strings.
     */
    private fun mapToUiRepeatOrderDeliveryAddress(address: UiDeliveryAddress?): SelectedDeliveryAddressData? {
        return if (address == null) null
        else SelectedDeliveryAddressData(
            apartmentNumber = address.apartmentNumber,
            buildingNumber = address.buildingNumber,
            city = address.city,
            country = address.country,
            defaultAddress = address.defaultAddress,
            deliveryHours = address.deliveryHours,
            floor = address.floor,
            gateCode = address.gateCode,
            note = address.note,
            placeOfDelivery = address.placeOfDelivery,
            postcode = address.postcode,
            staircase = address.staircase,
            staircaseCode = address.staircaseCode,
            street = address.street,
            userAddressId = address.userAddressId,
            orderForFridayAllowed = address.orderForFridayAllowed,
            orderForSaturdayAllowed = address.orderForSaturdayAllowed,
            orderForSundayAllowed = address.orderForSundayAllowed,
            deliveryDay = address.deliveryDay,
            deliveryAreaId = address.deliveryAreaId,
            deliveryAreaPlaceId = address.deliveryAreaPlaceId,
            deliveryHourId = address.deliveryHourId,
            itemId = address.itemId,
            formattedAddress = address.formattedAddress,
            showStaircaseOnAddressForm = address.showStaircaseOnAddressForm,
            showFloorOnAddressForm = address.showFloorOnAddressForm,
            showStaircaseCodeOnAddressForm = address.showStaircaseCodeOnAddressForm,
            showGateCodeOnAddressForm = address.showGateCodeOnAddressForm,
            showNoteOnAddressForm = address.showNoteOnAddressForm,
            showPlaceOfDeliveryOnAddressForm = address.showPlaceOfDeliveryOnAddressForm,
            showDeliveryHoursOnAddressForm = address.showDeliveryHoursOnAddressForm,
            regionId = address.regionId,
            latitude = address.latitude,
            longitude = address.longitude,
            administrativeAreaLevel1 = address.administrativeAreaLevel1 ?: "",
            administrativeAreaLevel2 = address.administrativeAreaLevel2 ?: "",
            administrativeAreaLevel3 = address.administrativeAreaLevel3 ?: "",
            subLocality = address.subLocality ?: "",
            addressLine1 = address.addressLine1 ?: "",
            addressLine2 = address.addressLine2 ?: "",
            addressLine3 = address.addressLine3 ?: "",
            addressLine4 = address.addressLine4 ?: "",
            userData = null
        )
    }

    /**
     * A failed fetch gives an empty list, so callers treat the address as unavailable instead of
     * showing an error. Only `UiDeliveryAddress` items are kept from the delegate list.
     */
    private suspend fun getDeliveryAddressList(): List<UiDeliveryAddress> =
        when (val result = chooseADeliveryAddressProvider.getDeliveryAddressList()) {
            is ChooseADeliveryAddressProvider.DeliveryAddressListResult.Error -> emptyList()
            is ChooseADeliveryAddressProvider.DeliveryAddressListResult.Success ->
                result.delegatesList.filterIsInstance<UiDeliveryAddress>()
        }

    /**
     * A failed fetch gives an empty list, which makes every pickup point look unavailable.
     */
    private suspend fun getPickupPointsList(): List<UiPickupPoint> =
        when (val result = selectPickupPointProvider.getPickupPoints()) {
            is SelectPickupPointProvider.PickupPointsResult.Error -> emptyList()
            is SelectPickupPointProvider.PickupPointsResult.Success -> result.uiPickupPointsList
        }


    /**
     * Prepares the delivery method screen for a diet that is not in the cart yet. The last order's
     * address or pickup point is preselected when its method is still enabled. Both the diet
     * arguments and the address arguments are stored in `OrderStore` before the event is sent.
     */
    internal fun navigateToChooseDeliveryMethod(dietConfigFragmentArgs: DietConfigurationFragmentArgs) {
        viewModelScope.launch {
            logFirebaseEvent(FirebaseEvents.ORDER_DIET_SELECTED.value)
            val lastOrder = _state.value.lastOrder
            // The address is kept only when the last order used `DELIVERY` and delivery is
            // enabled. A `DIGITAL_PRODUCT` order, or no last order, gives null.
            val lastOrderAddress = if (lastOrder?.deliveryMethod != DeliveryMethod.DELIVERY ||
                !deliveryEnabled
            ) {
                null
            } else
                lastOrder.address

            // The pickup point is kept only when the last order used `PICKUP` and in-person pickup
            // is enabled.
            val lastOrderPickupPoint = if (lastOrder?.deliveryMethod != DeliveryMethod.PICKUP ||
                !pickupInPersonEnabled
            ) {
                null
            } else
                lastOrder.pickupPoint

            // The diet is not in the cart yet and no summary exists: the delivery method screen
            // leads on to the diet configuration.
            val chooseADeliveryAddressArgs = ChooseADeliveryAddressArgs(
                userAddressId = lastOrderAddress?.userAddressId,
                pickupPointId = lastOrderPickupPoint?.pickupPointId,
                navigationSource = DeliveryMethodNavigationSource.ORDER_DIET,
                orderDietId = null,
                selectedAddressData = null,
                pickupPointUserData = null,
                orderSummaryArgs = null,
                menuType = dietConfigFragmentArgs.menuType
            )

            // Unlike `navigateToDietConfiguration`, this path does not check the address against
            // the current delivery areas or address list.
            val orderUiRepeatOrderDeliveryAddress = getSelectedDeliveryAddressData(lastOrderAddress)

            // Whenever there is a last order, its delivery method is used, even when the matching
            // address or pickup point was dropped above. Only without a last order does the method
            // of the passed arguments stay.
            val updatedDietConfigurationFragmentArgs = dietConfigFragmentArgs.copy(
                selectedDeliveryAddressData = orderUiRepeatOrderDeliveryAddress,
                deliveryMethod = lastOrder?.deliveryMethod
                    ?: dietConfigFragmentArgs.deliveryMethod,
                pickupPoint = lastOrderPickupPoint
            )
            orderStore.updateDietConfigurationFragmentArgs(updatedDietConfigurationFragmentArgs)
            orderStore.updateChooseADeliveryAddressArgs(chooseADeliveryAddressArgs)

            _eventChannel.send(
                OrderEvent.NavigateToChooseDeliveryMethod(
                    chooseADeliveryAddressArgs,
                    continueOrdersDisabled
                )
            )
        }
    }

    /**
     * Read from the current company settings on every call.
     */
    fun isCustomerAppMenuAvailable(): Boolean =
        appPreferences.companyStorage.customerAppMenuAvailable


    /**
     * Each of these small actions only sends one event from `viewModelScope`, queued behind any
     * earlier unread events.
     */
    fun navigateToDiscountsActivity(discountId: Long) {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.NavigateToDiscountsActivity(discountId))
        }
    }

    /**
     * Sends the promotions filtered at construction, not a freshly read list.
     */
    fun initPromotionsView() {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.InitPromotionsView(_state.value.promotionsList))
        }
    }

    fun navigateToMenuPreview(dietId: Long) {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.NavigateToMenuPreview(dietId, continueOrdersDisabled))
        }
    }

    /**
     * Toggles each diet on its own. Diets that are expanded, collapsed, expanded become collapsed,
     * expanded, collapsed.
     */
    fun expandCollapseClicked() {
        _state.update {
            it.copy(dietsList = it.dietsList.map { uiChooseADiet ->
                uiChooseADiet.copy(expanded = !uiChooseADiet.expanded)
            })
        }
    }

    /**
     * Both analytics events are logged before the order details are fetched, even if that fetch
     * fails afterwards.
     */
    fun onRepeatOrderClicked(orderId: Long) {
        viewModelScope.launch {
            logFirebaseEvent(FirebaseEvents.REPEAT_ORDER_SELECTED.value)
            logRenewEvent()

            getOrderDetails(orderId)
        }
    }

    /**
     * Emits `MakeError` and returns null on failure, so callers only need to stop.
     */
    private suspend fun getRetryOrderData(orderId: Long): NetworkRetryOrderResult? {
        when (val result = orderProvider.retryOrderV2(orderId)) {
            is OrderProvider.RetryOrderResult.Error -> {
                _eventChannel.send(OrderEvent.MakeError(result.exception))
                return null
            }
            is OrderProvider.RetryOrderResult.Success -> {
                return result.data
            }
        }
    }

    /**
     * Logs the event with an empty parameter bundle.
     */
    internal fun logFirebaseEvent(event: String) {
        firebaseAnalytics.logEvent(event, bundleOf())
    }

    /**
     * Fetches the order details and the retry data for `orderId`. The diets to repeat, however,
     * come from the last order in the state, and the branch is chosen by how many diets it has.
     * Any failure hides the progress bar and ends the method. The details and retry errors also
     * emit `MakeError`.
     */
    private suspend fun getOrderDetails(orderId: Long) {
        setProgressBarVisibility(true)

        val orderDetailsResultData = when (val orderDetailsResult = orderDetailsProvider.getOrderDetailsV2(orderId, emptyList())) {
            is OrderDetailsProvider.OrderDetailsResult.Error -> {
                _eventChannel.send(OrderEvent.MakeError(orderDetailsResult.exception))

                setProgressBarVisibility(false)

                return
            }
            is OrderDetailsProvider.OrderDetailsResult.Success -> orderDetailsResult.response
        }

        // A null here means a MakeError event was already sent, so the method hides the progress
        // bar and stops.
        val retryOrderData = getRetryOrderData(orderId) ?: run {
            setProgressBarVisibility(false)
            return
        }
        // With no last order in the state, the method stops silently: no event is sent.
        val lastOrder = _state.value.lastOrder ?: run {
            setProgressBarVisibility(false)
            return
        }

        // More than one diet follows the discounts and summary path. Exactly one diet opens
        // configuration directly. An empty diet list also takes the single path, which then sends
        // nothing.
        if (lastOrder.dietList.size > 1) {
            onRepeatMultipleDietsClicked(lastOrder, orderDetailsResultData.uiItems.filterIsInstance<UiDietData>(), retryOrderData.additions)
        } else {
            navigateToDietConfigurationFragment(lastOrder, orderDetailsResultData)
        }

        // Both branches launch their own coroutines, so this hides the bar before they finish.
        // `getDiscountsAndAdditions` shows it again while it fetches.
        setProgressBarVisibility(false)
    }

    private fun logRenewEvent() {
        googleAnalyticsEventsHelper.logRenewEvent(EventPageType.ORDER_ORDER_NOW)
    }

    /**
     * Reopens the summary stored earlier in `OrderStore`. Without stored arguments, no event is
     * sent.
     */
    fun navigateToOrderSummary() {
        viewModelScope.launch {
            orderStore.uiState.value.orderSummaryFragmentArgs?.let { orderSummaryFragmentArgs ->
                _eventChannel.send(
                    OrderEvent.NavigateToOrderSummary(
                        orderSummaryFragmentArgs,
                        continueOrdersDisabled,
                    ),
                )
            }
        }
    }

    fun openCartPreviewActivity() {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.OpenCartPreviewActivity)
        }
    }

    /**
     * `StopRefresh` follows the reload whether it succeeded or failed, so the refresh indicator
     * always ends.
     */
    fun refreshData() {
        viewModelScope.launch {
            getLastOrder()
            _eventChannel.send(OrderEvent.StopRefresh)
        }
    }

    fun onDietDetailsClicked(uiChooseADiet: UiChooseADiet) {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.NavigateToChooseADietDetailsFragment(uiChooseADiet))
        }
    }

    /**
     * Reads the current state on each access. The mode is set once at construction and is not
     * changed anywhere else in this class.
     */
    val itemsViewMode: RecyclerItemsViewMode
        get() {
            return _state.value.viewMode
        }

    /**
     * The screen's raw state, changed only through `_state.update`. Promotions and view mode have
     * no defaults, so they must be supplied when the state is created.
     */
    data class OrderState(
        val isProgressBarVisible: Boolean = false,
        val errorViewMessage: Int? = null,
        val selectedDietCategoryId: Long? = null,
        val lastOrder: UiRepeatOrder? = null,
        val dietCategories: List<DietCategory> = emptyList(),
        val dietsList: List<UiChooseADiet> = emptyList(),
        val dietsInShoppingCart: Int = 0,
        val promotionsList: List<UiNewsDetails>,
        val viewMode: RecyclerItemsViewMode
    )

    /**
     * The state shown by the UI. It holds the same fields as `OrderState`, except that the
     * categories are already mapped with their selection flag and the selected id is left out.
     */
    data class UiOrderState(
        val isProgressBarVisible: Boolean,
        val errorViewMessage: Int?,
        val lastOrder: UiRepeatOrder?,
        val dietCategories: List<UiDietCategory>,
        val dietsList: List<UiChooseADiet>,
        val dietsInShoppingCart: Int,
        val promotionsList: List<UiNewsDetails>,
        val viewMode: RecyclerItemsViewMode
    )

    /**
     * One-shot events sent through `_eventChannel`. Most navigation events carry
     * `continueOrdersDisabled`, so the receiving screen gets the company flag along with its
     * arguments.
     */
    sealed class OrderEvent {
        data class NavigateToDietConfiguration(
            val args: DietConfigurationFragmentArgs,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        data class NavigateToAlaCarteSelection(
            val args: DietConfigurationFragmentArgs,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        data class NavigateToChooseCaloric(
            val destination: DietVariantNavigationDestination,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        object OpenCartPreviewActivity : OrderEvent()
        data class NavigateToChooseDeliveryMethod(
            val args: ChooseADeliveryAddressArgs,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        /**
         * Sent by every failed provider call in this class, carrying the provider's exception.
         */
        data class MakeError(val cause: Throwable) : OrderEvent()

        data class InitPromotionsView(val discountList: List<UiNewsDetails>) : OrderEvent()
        data class NavigateToChooseADietDetailsFragment(val uiChooseADiet: UiChooseADiet) : OrderEvent()
        /**
         * Sent only by `refreshData`, after the reload finishes.
         */
        object StopRefresh: OrderEvent()
        data class NavigateToMenuPreview(
            val dietId: Long,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        data class NavigateToDiscountsActivity(val discountId: Long) : OrderEvent()
        /**
         * Sent both after a multi-diet repeat and when reopening stored summary arguments.
         */
        data class NavigateToOrderSummary(
            val args: OrderSummaryFragmentArgs,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()
    }
}
