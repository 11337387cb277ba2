/*
 * Drives the screen where a customer picks paid additions for one diet in the shopping cart, then
 * routes them onward in the order flow. setAdditions reads the fragment args from OrderStore,
 * loads categories and their additions from ChooseAdditionsProvider, and publishes them through
 * the items LiveData. When no categories come back, it instead triggers chooseAdditionsFetchState
 * through the additionsFetchQuery switchMap. User actions rewrite items as new lists of copied
 * UiAddition values, and calculateAdditionsPrice folds the checked ones into _state, which uiState
 * maps to formatted UI state. nextButtonClicked validates custom-schedule picks, writes the
 * selection onto the diet, logs analytics and sends a one-shot navigation event through the
 * conflated channel.
 */
package pl.garrofen.feature.chooseadditions.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.chooseadditions.ChooseAdditionsProvider
import pl.garrofen.feature.chooseadditions.ui.mapper.AdditionsCategoriesMapper
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsEvent
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsState
import pl.garrofen.feature.chooseadditions.ui.model.CustomScheduleAdditionValidationResult
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier
import pl.garrofen.feature.chooseadditions.ui.model.UiChooseAdditionsState
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.facebookevents.model.FacebookCustomEventsParamKeys
import pl.garrofen.utils.facebookevents.model.FbOrderItem
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * Holds two parallel kinds of state: _state, a StateFlow for price, cart count, categories and
 * progress, and the args/items LiveData pair for the addition list. No method in this class calls
 * calculateAdditionsPrice, so the additions total in _state changes only when a caller invokes it
 * after items change.
 */
@HiltViewModel
class ChooseAdditionsViewModel @Inject constructor(
    private val orderStore: OrderStore,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val appPreferences: AppPreferences,
    private val gson: Gson,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val additionsCategoriesMapper: AdditionsCategoriesMapper,
    private val chooseAdditionsProvider: ChooseAdditionsProvider,
    private val addToCartConfirmationFeature: AddToCartConfirmationFeature,
) : ViewModel() {

    companion object {
        /**
         * Each priced addition is rounded to this many decimal places before being added to the
         * total in countAdditionPrice.
         */
        private const val DEFAULT_PRICE_SCALE = 2
    }

    private val companyStorage = appPreferences.companyStorage

    /**
     * These company settings are read once, when the ViewModel is constructed, and are then used
     * for the rest of its lifetime.
     */
    private val currencyCode = companyStorage.localizationSettings.currencyCode
    private val locale = companyStorage.localizationSettings.locale
    private val isOrderPointsEnabled = companyStorage.loyaltyProgram.isOrderPointsEnabled
    private val isLoyaltyProgramEnabled = companyStorage.loyaltyProgram.isLoyaltyProgramEnabled
    private val orderPointsExchangeRate = companyStorage.loyaltyProgram.orderPointsExchangeRate
    /**
     * May be null; setAdditions sends an empty string in that case.
     */
    private val infoAdditions = appPreferences.companyStorage.companyInfo.infoAdditions

    /**
     * The initial order path comes from the args OrderStore holds at construction. The hard cast
     * requires OrderStore to already be in OrderDataState, otherwise construction throws
     * ClassCastException.
     */
    private val _state = MutableStateFlow(
        ChooseAdditionsState(
            orderPath = (orderStore.uiState.value as OrderStore.OrderDataState).chooseAdditionsFragmentArgs?.orderPath,
            addressPath = appPreferences.companyStorage.placeOrderPath,
        ),
    )

    /**
     * Each collector of this cold flow runs mapStateToUi again on every _state emission.
     */
    val uiState = _state.map { mapStateToUi(it) }

    /**
     * A CONFLATED channel keeps only the latest unconsumed event, and send never suspends. If
     * SetupAdditionsInfo and then MakeError are sent before the view collects, only MakeError is
     * delivered.
     */
    private val _eventChannel = Channel<ChooseAdditionsEvent>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to a single collector, so events are consumed once rather
     * than replayed.
     */
    val eventFlow = _eventChannel.receiveAsFlow()
    private val placeOrderPath: PlaceOrderPath = appPreferences.companyStorage.placeOrderPath
    /**
     * Decided once from whether an access token existed at construction; it selects the routing
     * branch in nextButtonClicked.
     */
    private val hasSession = appPreferences.accessToken != null

    /**
     * Filled only by the first setAdditions call that finds fragment args. setItems,
     * getCustomScheduleDays and calculateAdditionsPrice read it and do nothing args-specific until
     * it is set.
     */
    private val args = MutableLiveData<ChooseAdditionsFragmentArgs>()

    /**
     * Assigning this makes the switchMap below call getAdditionsData with the new args. That
     * happens only on the path where no categories exist.
     */
    private val additionsFetchQuery = MutableLiveData<ChooseAdditionsFragmentArgs>()

    /**
     * The list emitted here is not copied into items by this class.
     */
    val chooseAdditionsFetchState: LiveData<List<BaseDelegateItem>> =
        additionsFetchQuery.switchMap(chooseAdditionsProvider::getAdditionsData)

    /**
     * The addition list shown to the user. Every edit below replaces it with a newly mapped list,
     * and entries that are not UiAddition pass through unchanged.
     */
    val items = MutableLiveData<List<BaseDelegateItem>>()

    init {
        // Keeps dietsInShoppingCart in step with OrderStore for the ViewModel's lifetime. Missing
        // summary args or a missing cart count as 0.
        orderStore.uiState.onEach { value ->
            val dietsInCartSize = (value as OrderStore.OrderDataState).orderSummaryFragmentArgs?.shoppingCart?.size ?: 0
            _state.update { it.copy(dietsInShoppingCart = dietsInCartSize) }
        }.launchIn(viewModelScope)
    }

    fun setAdditions() {
        viewModelScope.launch {
            setProgressBarVisibility(true)
            // Sent before the args lookup, so the info text is emitted even when the method
            // returns early on missing args.
            _eventChannel.send(ChooseAdditionsEvent.SetupAdditionsInfo(infoAdditions ?: ""))

            val receivedArgs = (orderStore.uiState.value as OrderStore.OrderDataState).chooseAdditionsFragmentArgs ?: return@launch

            // Keeps the first args seen, so a repeated call does not overwrite them.
            if (args.value == null) {
                args.value = receivedArgs
            }

            // If items are already present, additions don't need to be set up again.
            if (!items.value.isNullOrEmpty()) {
                setProgressBarVisibility(false)
                return@launch
            }

            val categories = chooseAdditionsProvider.getAdditionsCategoriesList()

            // With no categories, loading is delegated to the LiveData path through
            // additionsFetchQuery, and items is not touched here.
            if (categories.isEmpty()) {
                additionsFetchQuery.value = receivedArgs
                setProgressBarVisibility(false)
            } else {
                // The first category starts selected, so only its additions are visible at first.
                val firstCategoryId = categories.firstOrNull()?.categoryId

                _state.update {
                    it.copy(
                        additionsCategoriesList = categories,
                        selectedAdditionsCategoryId = firstCategoryId,
                    )
                }

                // Fetches each category's additions in turn within this coroutine and flattens
                // them into one list. A failing category contributes no items. Example: categories
                // 5 and 7 with 2 and 3 additions give 5 items, with only the two from category 5
                // visible.
                val additions = categories.map { category ->
                    getAdditionsByCategory(categoryId = category.categoryId, args = receivedArgs).map { addition ->
                        addition.copy(
                            isVisible = firstCategoryId != null && category.categoryId == firstCategoryId,
                        )
                    }
                }.flatten()

                // setItems ignores this list if items already holds entries by this point.
                setItems(additions)
                setProgressBarVisibility(false)
            }
        }
    }

    /**
     * Fills items only while it is empty. When args mark editAdditions, it first restores the
     * diet's saved selections. Because it reads args.value, calling it before setAdditions has
     * stored args skips the edit branch.
     */
    fun setItems(items: List<BaseDelegateItem>) {
        // Ensure that items are not already set
        if (this.items.value?.isNotEmpty() == true) {
            return
        } else if (args.value?.editAdditions == true) {
            selectSelectedAdditions(items)
        } else {
            this.items.value = items
        }
    }

    private fun selectSelectedAdditions(items: List<BaseDelegateItem>) {
        // Finds the diet being edited by orderDietId. When none matches, every addition ends up
        // unchecked with multiplier 0.
        val diet = args.value?.shoppingCart?.firstOrNull { it.orderDietId == args.value?.orderDietId }
        val alreadySelectedAdditionsId = diet?.additions?.map { it.id } ?: listOf()
        val additions = diet?.additions ?: listOf()
        // Saved additions decide checked state and multiplier by id. Saved custom-schedule days
        // replace the loaded ones only when they are non-empty. Example: if saved addition 12 has
        // multiplier 3, loaded item 12 becomes checked with 3, and item 13 becomes unchecked with
        // 0.
        this.items.value = items.map { it ->
            if (it is UiAddition) {
                val isChecked = alreadySelectedAdditionsId.contains(it.id)
                val multiplier = additions.firstOrNull { addition -> addition.id == it.id }?.multiplier ?: 0
                val customScheduleSelectedDays =
                    if (additions.firstOrNull { addition -> addition.id == it.id }?.customScheduleSelectedDays.orEmpty().isNotEmpty()) {
                        additions.firstOrNull { addition -> addition.id == it.id }?.customScheduleSelectedDays!!
                    } else {
                        it.customScheduleSelectedDays
                    }
                it.copy(multiplier = multiplier, isChecked = isChecked, customScheduleSelectedDays = customScheduleSelectedDays)
            } else {
                it
            }
        }
        // Must run after items is assigned, because it reads items.value. In EDIT_ORDER it
        // replaces the custom-schedule days just restored.
        checkCustomScheduleAdditionDays()
    }

    /**
     * Only CUSTOM_SCHEDULE additions are rewritten, and a null or empty items list is left as it
     * is.
     */
    private fun checkCustomScheduleAdditionDays() {
        items.value?.takeIf { it.isNotEmpty() }?.let { list ->
            items.value = list.map {
                if (it is UiAddition && it.additionType == AdditionType.CUSTOM_SCHEDULE) {
                    it.copy(customScheduleSelectedDays = getCustomScheduleDays(it.customScheduleSelectedDays))
                } else {
                    it
                }
            }
        }
    }

    /**
     * Outside EDIT_ORDER the given days are returned unchanged. In EDIT_ORDER they are rebuilt
     * from the order's selectedDaysAsString with every multiplier set to 0, so per-day quantities
     * are not carried over. Example: two selected days yield two entries, each with multiplier 0.
     */
    private fun getCustomScheduleDays(customScheduleSelectedDays: List<DayAndMultiplier>): List<DayAndMultiplier> =
        when {
            args.value?.orderPath != OrderPath.EDIT_ORDER -> customScheduleSelectedDays
            else -> args.value?.selectedDaysAsString?.map { DayAndMultiplier(it, 0) }.orEmpty()
        }

    /**
     * Matching uses == against the current entries, so the caller should pass the item as it
     * appears in the latest list. Toggling also resets every custom-schedule day multiplier to 0.
     */
    fun selectOrDeselectAddition(item: UiAddition) {
        items.value = items.value?.map {
            if (it is UiAddition && it == item) {
                it.copy(
                    multiplier = calculateMultiplierValue(item),
                    customScheduleSelectedDays = it.customScheduleSelectedDays.map { data -> DayAndMultiplier(dayAsString = data.dayAsString, 0) },
                    isChecked = !item.isChecked,
                )
            } else {
                it
            }
        }
    }

    /**
     * Caps at maxMultiplier, with no cap when it is null. Example: multiplier 4 with maxMultiplier
     * 4 stays 4.
     */
    fun incrementMultiplier(item: UiAddition) {
        items.value = items.value?.map {
            if (it is UiAddition && it == item) {
                it.copy(multiplier = if (it.multiplier < (it.maxMultiplier ?: Int.MAX_VALUE)) it.multiplier + 1 else it.multiplier)
            } else {
                it
            }
        }
    }

    /**
     * Never goes below 1 here. An addition reaches 0 only by being deselected in
     * selectOrDeselectAddition.
     */
    fun decrementMultiplier(item: UiAddition) {
        items.value = items.value?.map {
            if (it is UiAddition && it == item) {
                it.copy(multiplier = if (it.multiplier > 1) it.multiplier - 1 else it.multiplier)
            } else {
                it
            }
        }
    }

    /**
     * Computes the multiplier for the state after toggling, based on the current isChecked.
     * Unchecking gives 0, and checking keeps a non-zero multiplier or starts at 1. Example:
     * unchecked with 0 becomes 1, unchecked with 2 stays 2, checked with 3 becomes 0.
     */
    private fun calculateMultiplierValue(item: UiAddition): Int {
        return if (item.isChecked) {
            0
        } else if (item.multiplier != 0) {
            item.multiplier
        } else {
            item.multiplier + 1
        }
    }

    /**
     * The pair holds an addition id and its per-day list, and the multiplier becomes the sum of
     * the per-day multipliers. Example: days with 1, 0 and 2 give multiplier 3. An id that matches
     * no CUSTOM_SCHEDULE addition leaves every item unchanged.
     */
    fun setCustomScheduleAdditionDaysAndMultipliers(dayAndMultiplierList: Pair<Long, List<DayAndMultiplier>>) {
        val addition: UiAddition? = items.value?.filterIsInstance<UiAddition>()?.firstOrNull {
            it.additionType == AdditionType.CUSTOM_SCHEDULE && it.id == dayAndMultiplierList.first
        }
        val mul = dayAndMultiplierList.second.sumOf { it.multiplier }
        items.value = items.value?.map {
            if (it is UiAddition && addition != null && it.id == addition.id) {
                it.copy(multiplier = mul, customScheduleSelectedDays = dayAndMultiplierList.second)
            } else {
                it
            }
        }
    }

    /**
     * A checked custom-schedule addition is invalid when none of its days has a positive
     * multiplier. The first such addition in list order names the result. Unchecked additions and
     * other types always pass.
     */
    private fun validateSelectedCustomScheduleAddition(): CustomScheduleAdditionValidationResult {
        items.value?.filterIsInstance<UiAddition>()?.filter { it.additionType == AdditionType.CUSTOM_SCHEDULE }
            ?.forEach { addition ->
                if (addition.isChecked &&
                    addition.customScheduleSelectedDays.orEmpty().none { it.multiplier > 0 }
                ) {
                    return CustomScheduleAdditionValidationResult(isValid = false, invalidAdditionName = addition.name)
                }
            }
        return CustomScheduleAdditionValidationResult(isValid = true, invalidAdditionName = null)
    }

    /**
     * Returns an empty list when items is null.
     */
    private fun getSelectedAdditions() =
        items.value?.filterIsInstance<UiAddition>()?.filter {
            it.isChecked
        } ?: emptyList()

    fun sendViewPageOrderExtrasEvent() {
        // Page-view events are sent only after the Facebook SDK has been initialized.
        if (FacebookSdk.isInitialized()) {
            facebookEventsHelper.sendPageViewEvent(eventPageType = EventPageType.ORDER_EXTRAS)
        }
    }

    fun logOrderExtrasEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ORDER_EXTRAS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ORDER_EXTRAS)
    }

    private fun sendAdditionsFbEvent(
        selectedAdditions: List<UiAddition>,
        args: ChooseAdditionsFragmentArgs,
    ) {
        // Nothing is computed or sent while the Facebook SDK is uninitialized.
        if (!FacebookSdk.isInitialized()) return
        val additionPrice = countAdditionPrice(selectedAdditions, args)
        // Reads companyStorage.currencyCode, not the localizationSettings value that mapStateToUi
        // uses for display.
        val currencyCode = appPreferences.companyStorage.currencyCode

        // Each product carries the raw multiplier as quantity and the unit price. The Google
        // Analytics event instead uses countAdditionQuantity.
        val productsList = selectedAdditions.map {
            FbOrderItem(
                id = it.generateFbEventAdditionId(),
                name = it.name,
                quantity = it.multiplier,
                price = it.price.toDouble(),
            )
        }

        val params = Bundle().also {
            it.putString("fb_currency", currencyCode)
            // The product list is sent as a single JSON string produced by Gson.
            it.putString(FacebookCustomEventsParamKeys.PRODUCTS.value, gson.toJson(productsList))
        }

        facebookEventsHelper.sendEvent(
            eventName = "fb_mobile_add_to_cart",
            eventPageType = EventPageType.ORDER_EXTRAS,
            extraEventParams = params,
            amountValue = additionPrice,
        )
    }

    /**
     * Uses the same rounded total as the Facebook event, while each item bundle carries the unit
     * price and a quantity that depends on the addition type.
     */
    private fun logExtrasAddToCartEvent(selectedAdditions: List<UiAddition>, args: ChooseAdditionsFragmentArgs) {
        val eventValue = countAdditionPrice(selectedAdditions, args)

        val items = selectedAdditions.map { addition ->
            Bundle().apply {
                putString("item_brand", appPreferences.companyStorage.companyName)
                putString("item_category", "addition")
                // Produces ids such as ADDITION_42.
                putString("item_id", String.format("ADDITION_%d", addition.id))
                putString("item_name", addition.name)
                putDouble("price", addition.price.toDouble())
                // The quantity key is left out when the diet is not in the cart.
                countAdditionQuantity(addition, args)?.let {
                    putInt("quantity", it)
                }
            }
        }

        googleAnalyticsEventsHelper.logExtrasAddToCartEvent(itemsList = items, valueToSum = eventValue.toDouble())
    }

    /**
     * Returns the number of billed units, or null when the diet is not in the cart. Per-day types
     * scale with the diet's days, while ORDER and CUSTOM_SCHEDULE use the multiplier. Example for
     * a 10-day diet: DIET gives 10, DIET_MULTIPLE with 2 gives 20, ORDER with 3 gives 3.
     */
    private fun countAdditionQuantity(addition: UiAddition, args: ChooseAdditionsFragmentArgs): Int? {
        val selectedDiet = args.shoppingCart.firstOrNull { it.orderDietId == args.orderDietId } ?: return null
        val numberOfDays = selectedDiet.numberOfDays.toInt()

        return when (addition.additionType) {
            AdditionType.DIET -> {
                numberOfDays
            }

            AdditionType.DIET_MULTIPLE -> {
                numberOfDays * addition.multiplier
            }

            AdditionType.ORDER -> {
                addition.multiplier
            }

            AdditionType.CUSTOM_SCHEDULE -> {
                addition.multiplier
            }
        }
    }

    /**
     * Does not filter by isChecked, so callers pass only selected additions. Example for a 10-day
     * diet: DIET at 4.99 gives 49.90, DIET_MULTIPLE at 2.50 x2 gives 50.00, ORDER at 7.333 x3
     * gives 21.999 and rounds to 22.00, for a total of 121.90.
     */
    private fun countAdditionPrice(
        additions: List<UiAddition>,
        args: ChooseAdditionsFragmentArgs,
    ): BigDecimal {
        var sum = BigDecimal.ZERO
        val selectedDiet = args.shoppingCart.firstOrNull { it.orderDietId == args.orderDietId }
        // Without a matching diet, per-day types are priced as if for 1 day.
        val numberOfDays = selectedDiet?.let {
            BigDecimal.valueOf(it.numberOfDays)
        } ?: BigDecimal.ONE

        additions.forEach { addition ->
            val price = when (addition.additionType) {
                AdditionType.DIET -> {
                    addition.price * numberOfDays
                }

                AdditionType.DIET_MULTIPLE -> {
                    (addition.price * numberOfDays) * addition.multiplier.toBigDecimal()
                }

                AdditionType.ORDER -> {
                    addition.price * BigDecimal.valueOf(addition.multiplier.toLong())
                }

                AdditionType.CUSTOM_SCHEDULE -> {
                    // This local count ignores the diet's length and sums the per-day multipliers
                    // instead. Example: days with 2 and 1 at 5.00 give 15.00.
                    var numberOfDays = 0
                    addition.customScheduleSelectedDays.orEmpty().forEach {
                        numberOfDays += it.multiplier
                    }
                    addition.price * BigDecimal.valueOf(numberOfDays.toLong())
                }
            }
            // Rounding HALF_UP per line, before summing, keeps the total equal to the sum of the
            // displayed line prices.
            sum = sum.add(price.setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP))
        }

        return sum
    }

    /**
     * Uses the same hard cast to OrderDataState as the constructor.
     */
    private fun getChooseAdditionsFragmentArgs() = (orderStore.uiState.value as OrderStore.OrderDataState).chooseAdditionsFragmentArgs

    /**
     * On a failed validation, only the attention popup event is sent. On success, the selection is
     * assigned onto the diet object reached through OrderStore's args, analytics fire, and then
     * one navigation event is sent depending on orderPath, session and cart size.
     */
    fun nextButtonClicked() {
        viewModelScope.launch {
            val result = validateSelectedCustomScheduleAddition()
            if (result.isValid) {
                logOrderAdditionsSelectedEvent()
                val args = getChooseAdditionsFragmentArgs() ?: return@launch
                val additions = getSelectedAdditions()
                // Requires the edited diet to be in the cart, because first throws
                // NoSuchElementException otherwise.
                val selectedDiet = args.shoppingCart.first { it.orderDietId == args.orderDietId }

                selectedDiet.additions = additions

                sendAdditionsFbEvent(additions, args)
                logExtrasAddToCartEvent(additions, args)
                // The shoppingCart passed on is the same list whose diet just received the new
                // additions.
                val orderSummaryFragmentArgs = OrderSummaryFragmentArgs(
                    testOrder = args.testOrder,
                    additions = args.additions,
                    selectedDaysAsString = args.selectedDaysAsString,
                    selectedDeliveryAddressData = args.selectedDeliveryAddressData,
                    shoppingCart = args.shoppingCart,
                    deliveryMethod = args.deliveryMethod,
                    pickupPoint = args.pickupPoint,
                )
                // EDIT_ADDITIONS returns to the previous screen, NEW_ORDER chooses between the
                // final step and the delivery-method step, and any other path goes to the order
                // summary.
                when {
                    args.orderPath == OrderPath.EDIT_ADDITIONS -> {
                        _eventChannel.send(ChooseAdditionsEvent.PopBackStack)
                    }

                    args.orderPath == OrderPath.NEW_ORDER -> {
                        if (hasSession) {
                            // With a session, the delivery step is shown only for a single-diet
                            // cart under placeOrderPath FIRST or THIRD. Example: two diets in the
                            // cart, or any other path, lead to the final step.
                            if (args.shoppingCart.size > 1 || !(placeOrderPath == PlaceOrderPath.FIRST || placeOrderPath == PlaceOrderPath.THIRD)) {
                                orderStore.updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs)
                                // The final step is either the order summary or the add-to-cart
                                // confirmation, as configured by the feature.
                                when (addToCartConfirmationFeature.navigationDestination) {
                                    LastOrderStepNavigationDestination.ORDER_SUMMARY -> {
                                        _eventChannel.send(ChooseAdditionsEvent.NavigateToOrderSummary)
                                    }

                                    LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> {
                                        // No event is sent when orderDietId is null.
                                        args.orderDietId?.let {
                                            _eventChannel.send(ChooseAdditionsEvent.NavigateToAddToCartConfirmation(it))
                                        }
                                    }
                                }
                            } else {
                                // Only the id that matches the delivery method is filled in. This
                                // branch passes null selectedAddressData, while the guest branch
                                // below passes the selected address data.
                                val chooseADeliveryAddressArgs = ChooseADeliveryAddressArgs(
                                    userAddressId = if (args.deliveryMethod == DeliveryMethod.DELIVERY) args.selectedDeliveryAddressData?.userAddressId else null,
                                    pickupPointId = if (args.deliveryMethod == DeliveryMethod.PICKUP) args.pickupPoint?.pickupPointId else null,
                                    navigationSource = DeliveryMethodNavigationSource.OTHER,
                                    orderDietId = args.orderDietId,
                                    selectedAddressData = null,
                                    pickupPointUserData = null,
                                    orderSummaryArgs = orderSummaryFragmentArgs,
                                    menuType = null,
                                )
                                orderStore.updateChooseADeliveryAddressArgs(chooseADeliveryAddressArgs)
                                _eventChannel.send(ChooseAdditionsEvent.NavigateToChooseDeliveryMethod)
                            }
                        } else {
                            // Without a session, only cart size decides: more than one diet goes
                            // to the final step, and a single diet goes to the delivery-method
                            // step whatever placeOrderPath is.
                            if (args.shoppingCart.size > 1) {
                                orderStore.updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs)
                                when (addToCartConfirmationFeature.navigationDestination) {
                                    LastOrderStepNavigationDestination.ORDER_SUMMARY -> {
                                        _eventChannel.send(ChooseAdditionsEvent.NavigateToOrderSummary)
                                    }

                                    LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> {
                                        args.orderDietId?.let {
                                            _eventChannel.send(ChooseAdditionsEvent.NavigateToAddToCartConfirmation(it))
                                        }
                                    }
                                }
                            } else {
                                val chooseADeliveryAddressArgs = ChooseADeliveryAddressArgs(
                                    userAddressId = if (args.deliveryMethod == DeliveryMethod.DELIVERY) args.selectedDeliveryAddressData?.userAddressId else null,
                                    pickupPointId = if (args.deliveryMethod == DeliveryMethod.PICKUP) args.pickupPoint?.pickupPointId else null,
                                    navigationSource = DeliveryMethodNavigationSource.OTHER,
                                    orderDietId = args.orderDietId,
                                    selectedAddressData = args.selectedDeliveryAddressData,
                                    pickupPointUserData = null,
                                    orderSummaryArgs = orderSummaryFragmentArgs,
                                    menuType = null,
                                )
                                orderStore.updateChooseADeliveryAddressArgs(chooseADeliveryAddressArgs)
                                _eventChannel.send(ChooseAdditionsEvent.NavigateToChooseDeliveryMethod)
                            }
                        }
                    }

                    else -> {
                        // Stores the summary args before navigating, because the summary screen
                        // reads them from OrderStore.
                        orderStore.updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs)
                        _eventChannel.send(ChooseAdditionsEvent.NavigateToOrderSummary)
                    }
                }
            } else {
                // The result carries the name of the invalid addition for the popup.
                _eventChannel.send(ChooseAdditionsEvent.ShowCloseOnlyPopupAttention(result))
            }
        }
    }

    private fun logOrderAdditionsSelectedEvent() {
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_ADDITIONS_SELECTED.value, bundleOf())
    }

    /**
     * Formats the price with the currency and locale read at construction, and lets the mapper
     * mark the selected category.
     */
    internal fun mapStateToUi(state: ChooseAdditionsState): UiChooseAdditionsState {
        return UiChooseAdditionsState(
            additionsPrice = state.additionsPrice.formatCurrency(currencyCode = currencyCode, locale = locale),
            dietsInShoppingCart = state.dietsInShoppingCart,
            orderPath = state.orderPath,
            addressPath = state.addressPath,
            additionsCategoriesList = additionsCategoriesMapper.mapToUiAdditions(
                additionsCategories = state.additionsCategoriesList,
                selectedCategoryId = state.selectedAdditionsCategoryId,
            ),
            isProgressBarVisible = state.isProgressBarVisible,
        )
    }

    fun orderDietDetailsClicked() {
        viewModelScope.launch {
            val chooseAdditionsFragmentArgs = (orderStore.uiState.value as OrderStore.OrderDataState).chooseAdditionsFragmentArgs
                ?: return@launch
            // Returns silently when args are missing or the edited diet is not in the cart.
            val orderDiet = chooseAdditionsFragmentArgs.shoppingCart.firstOrNull { it.orderDietId == chooseAdditionsFragmentArgs.orderDietId }
                ?: return@launch
            // Adds a count prefix only above one dish. Example: 2 dishes named Soup become "2x
            // Soup".
            val mealNamesList = orderDiet.dietVariantMeals.map {
                if (it.numberOfDishes > 1) {
                    "${it.numberOfDishes}x ${it.name}"
                } else {
                    it.name
                }
            }
            // For MEAL_PRICE with positive days, divides discountPrice by days at DECIMAL128
            // precision and then applies defaultPriceScale. Example: 300 over 7 days gives 42.857…
            // before scaling. The days check avoids division by zero, and other cases use
            // priceInRange.
            val pricePerDay = if (orderDiet.pricingModel == PricingModel.MEAL_PRICE && orderDiet.numberOfDays > 0) {
                orderDiet.discountPrice.divide(BigDecimal.valueOf(orderDiet.numberOfDays), MathContext.DECIMAL128).defaultPriceScale()
            } else {
                orderDiet.priceInRange
            }
            // Reflects the most recent calculateAdditionsPrice call, or the state's initial value
            // if it has not been called.
            val additionsSum = _state.value.additionsPrice
            // Loyalty points are computed from the diet's discountPrice plus the current additions
            // total.
            val dietConfigDetails = DietConfigDetails(
                dietId = orderDiet.dietId,
                dietVariantId = orderDiet.dietVariantId,
                dietName = orderDiet.dietName,
                dietVariantName = orderDiet.dietVariantName,
                dietDescription = orderDiet.dietDescription,
                selectedMeals = mealNamesList,
                selectedCaloricValue = orderDiet.caloriesDisplayName,
                discountedPrice = orderDiet.discountPrice,
                pricePerDay = pricePerDay,
                normalPrice = orderDiet.normalPrice,
                priceInRange = orderDiet.priceInRange,
                numberOfDays = orderDiet.numberOfDays.toInt(),
                fromDate = AppDateUtils.formatStringDateWithLocale(orderDiet.fromDateAsString, locale),
                toDate = AppDateUtils.formatStringDateWithLocale(orderDiet.toDateAsString, locale),
                additionsPrice = additionsSum,
                loyaltyPoints = getLoyaltyPoints(orderDiet.numberOfDays.toInt(), orderDiet.discountPrice.add(additionsSum)),
                dietImage = orderDiet.dietImage.orEmpty(),
                mealsSelectionEnabled = orderDiet.mealsSelectionEnabled,
            )
            _eventChannel.send(ChooseAdditionsEvent.ShowDietConfigDetailsDialog(dietConfigDetails = dietConfigDetails))
        }
    }

    /**
     * Does nothing until setAdditions has stored args. Only checked additions count, and the total
     * replaces additionsPrice in _state, which uiState then formats.
     */
    fun calculateAdditionsPrice(items: List<BaseDelegateItem>) {
        val args = args.value
        if (args != null) {
            val additions = items.filterIsInstance<UiAddition>().filter { it.isChecked }
            val sum = countAdditionPrice(additions, args)
            _state.update { it.copy(additionsPrice = sum) }
        }
    }

    /**
     * Returns 0 unless both loyalty flags are on and days are positive. Otherwise it truncates the
     * price to whole units and multiplies by the exchange rate. Example: 149.99 at rate 2 gives
     * 149 x 2 = 298.
     */
    private fun getLoyaltyPoints(numberOfDays: Int, price: BigDecimal): Int =
        when {
            isLoyaltyProgramEnabled.not() -> {
                0
            }

            isOrderPointsEnabled.not() -> {
                0
            }

            numberOfDays <= 0 -> {
                0
            }

            else -> {
                price
                    .setScale(0, BigDecimal.ROUND_DOWN)
                    .multiply(BigDecimal.valueOf(orderPointsExchangeRate.toLong()))
                    .toInt()
            }
        }

    fun openCartPreviewActivity() {
        viewModelScope.launch {
            _eventChannel.send(ChooseAdditionsEvent.OpenCartPreviewActivity)
        }
    }

    /**
     * Unlike nextButtonClicked, this navigates without updating the summary args in OrderStore.
     */
    fun navigateToOrderSummary() {
        viewModelScope.launch {
            _eventChannel.send(ChooseAdditionsEvent.NavigateToOrderSummary)
        }
    }

    /**
     * Reselecting the current category does nothing. Otherwise only additions in the new category
     * stay visible, and a null items list becomes an empty one.
     */
    fun onAdditionCategoryClicked(categoryId: Long) {
        if (_state.value.selectedAdditionsCategoryId == null || _state.value.selectedAdditionsCategoryId != categoryId) {
            _state.update {
                it.copy(selectedAdditionsCategoryId = categoryId)
            }

            items.value = items.value?.map {
                when (it) {
                    is UiAddition -> {
                        it.copy(isVisible = it.categoryId == categoryId)
                    }

                    else -> {
                        it
                    }
                }
            } ?: emptyList()
        }
    }

    /**
     * Errors are reported as MakeError events and turned into an empty list, so one failing
     * category does not stop the others from loading.
     */
    private suspend fun getAdditionsByCategory(
        categoryId: Long,
        args: ChooseAdditionsFragmentArgs,
    ): List<UiAddition> {
        return when (val result = chooseAdditionsProvider.getAdditionsByCategory(categoryId = categoryId, args = args)) {
            is ChooseAdditionsProvider.AdditionsByCategoryResult.Success -> {
                result.data
            }

            is ChooseAdditionsProvider.AdditionsByCategoryResult.Error -> {
                _eventChannel.send(ChooseAdditionsEvent.MakeError(result.exception))
                emptyList()
            }
        }
    }

    /**
     * Both loading paths in setAdditions toggle this flag around their work.
     */
    private fun setProgressBarVisibility(isVisible: Boolean) {
        _state.update { oldState -> oldState.copy(isProgressBarVisible = isVisible) }
    }
}
