/*
 * Runs the à la carte ordering screen from the diet configuration that OrderStore holds when the
 * view model is created. On start it seeds AlaCarteSelectionStore from those arguments, copies the
 * store's chosen dishes and additions into UiState, and after each change pushes fresh totals to
 * AlaCarteSummaryCommunicationStore. Removals requested from the summary are written back into the
 * same selection store. loadData then fetches the categories, the delivery days and the caloric
 * variants; the first variant sets packaging prices. Prices are worked out per day from UiState,
 * onNextClicked turns the whole selection into one shopping cart entry, and one-shot screen
 * actions leave through a buffered channel.
 */
package pl.garrofen.feature.alacarte.selection.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookSdk
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore.AlaCarteSelectedAddition
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore.AlaCarteSelectedMeal
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore.FromAlaCarteSummaryEvent
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition
import pl.garrofen.feature.alacarte.selection.ui.details.UiAlaCarteMealDetails
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteSpec
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.alacarte.selection.ui.summary.AlaCarteSelectionDetails
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectedMeal
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * An à la carte order: the delivery days of the chosen area as tabs, the dishes and additions
 * picked on them (kept in AlaCarteSelectionStore), their price, and the step after: the delivery
 * method, the added-to-cart confirmation or the order summary.
 */
@HiltViewModel
class AlaCarteSelectionViewModel @Inject constructor(
    private val alaCarteSelectionStore: AlaCarteSelectionStore,
    private val alaCarteSummaryCommunicationStore: AlaCarteSummaryCommunicationStore,
    internal val orderStore: OrderStore,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val appPreferences: AppPreferences,
    private val alaCarteProvider: AlaCarteProvider,
    private val dietConfigurationProvider: DietConfigurationProvider,
    openAlaCarteAdditionDetailsStore: OpenAlaCarteAdditionDetailsStore,
    openMealDetailsStore: OpenAlaCarteMealDetailsStore,
    openAlaCarteFiltersStore: OpenAlaCarteFiltersStore,
    internal val addToCartConfirmationFeature: AddToCartConfirmationFeature,
) : ViewModel() {

    /**
     * Written only by this view model's collectors and loaders. isLoading starts true and is
     * cleared when loadData ends or when the categories call fails.
     */
    internal val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Buffered, so senders in viewModelScope go on without waiting for the screen until the buffer
     * fills. receiveAsFlow hands each event to one collector only, so an event is consumed once.
     */
    internal val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()

    /**
     * Both values are read once at construction, so a later login or company change does not
     * update them. hasSession decides the dietOwner fallback in createCartEntry.
     */
    internal val hasSession = appPreferences.accessToken != null
    internal val placeOrderPath = appPreferences.companyStorage.placeOrderPath

    /**
     * A snapshot of the configuration, taken once. When it is null, init seeds nothing, loadData
     * returns at once and onNextClicked does nothing.
     */
    private val args: DietConfigurationFragmentArgs? = orderStore.uiState.value.dietConfigurationFragmentArgs

    init {
        args?.let { alaCarteSelectionStore.updateFromArgs(it) }
        args?.let { alaCarteSelectionStore.updateDeliveryMethod(it.deliveryMethod) }

        // Order matters here: the selections are copied into _uiState first, because
        // getSelectionDetails reads _uiState.value for the totals it sends to the summary.
        alaCarteSelectionStore.uiState.onEach { state ->
            _uiState.update {
                it.copy(selectedMeals = state.selectedMeals, selectedAdditions = state.selectedAdditions)
            }
            alaCarteSummaryCommunicationStore.updateSummaryDetails(getSelectionDetails())
        }.launchIn(viewModelScope)

        // Counts the entries of the cart held in the order summary arguments, or 0 while there are
        // none.
        orderStore.uiState.onEach { state ->
            _uiState.update { it.copy(dietsInShoppingCart = state.orderSummaryFragmentArgs?.shoppingCart?.size ?: 0) }
        }.launchIn(viewModelScope)

        // Null values are skipped. The event's fields go back into the selection store, the
        // affected day is asked to refresh, and only then is the event marked consumed.
        alaCarteSummaryCommunicationStore.fromEventSummaryEventFlow.filterNotNull().onEach { event ->
            when (event) {
                is FromAlaCarteSummaryEvent.RemoveDishSelection -> alaCarteSelectionStore.updateMealSelection(
                    event.categoriesDate, event.mealId, event.mealName, event.dishId, event.portionSize, event.dishName
                )
                is FromAlaCarteSummaryEvent.RemoveAdditionSelection -> alaCarteSelectionStore.updateAdditionSelection(
                    event.date, event.additionId, event.additionData
                )
            }
            // The day comes from categoriesDate for a dish and from date for an addition, so the
            // day page that shows that item is refreshed.
            alaCarteSelectionStore.requestRefreshDay(
                when (event) {
                    is FromAlaCarteSummaryEvent.RemoveDishSelection -> event.categoriesDate
                    is FromAlaCarteSummaryEvent.RemoveAdditionSelection -> event.date
                }
            )
            alaCarteSummaryCommunicationStore.onFromSummaryEventConsumed()
        }.launchIn(viewModelScope)

        // The three relay stores below become screen events, so the day pages reach the screen
        // only through this channel.
        openMealDetailsStore.openMealDetailsEventFlow.onEach {
            eventChannel.send(Event.OpenMealDetails(it))
        }.launchIn(viewModelScope)
        openAlaCarteAdditionDetailsStore.openAdditionDetailsEventFlow.onEach {
            eventChannel.send(Event.OpenAdditionDetails(it))
        }.launchIn(viewModelScope)
        openAlaCarteFiltersStore.openFiltersEventFlow.onEach {
            eventChannel.send(Event.OpenFilters)
        }.launchIn(viewModelScope)

        // Loading starts only after every collector above is running.
        loadData()
    }

    /**
     * The area that prices the dishes: the chosen address's or pickup point's, else the company's.
     */
    private val deliveryAreaId: Long?
        get() = when (args?.deliveryMethod) {
            // A pickup takes the pickup point's area; any other method, or missing arguments,
            // takes the address's area. If either is null, the company default is used. For
            // example, PICKUP with no pickupPoint gives the default area even when an address is
            // set.
            DeliveryMethod.PICKUP -> args.pickupPoint?.deliveryAreaId
            else -> args?.selectedDeliveryAddressData?.deliveryAreaId
        } ?: appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId

    private fun loadData() {
        viewModelScope.launch {
            // Without arguments or any area, the coroutine stops here and isLoading keeps its
            // initial true.
            val args = args ?: return@launch
            val deliveryAreaId = deliveryAreaId ?: return@launch
            // A categories failure shows the error, clears loading and stops the whole load: no
            // spec is set, and no days or variants are fetched.
            val categories = when (val result = alaCarteProvider.getAlaCarteCategories()) {
                is AlaCarteProvider.CategoriesResult.Success -> result.data
                is AlaCarteProvider.CategoriesResult.Error -> {
                    eventChannel.send(Event.ShowError(result.exception))
                    _uiState.update { it.copy(isLoading = false) }
                    return@launch
                }
            }
            // The spec pairs the area with the categories and is set before the days are fetched.
            alaCarteSelectionStore.updateAlaCarteSpec(AlaCarteSpec(deliveryAreaId, categories))
            // A failure here only shows the error: the days stay empty and the variants are still
            // fetched.
            when (val result = alaCarteProvider.getAlaCarteDays(deliveryAreaId, null)) {
                is AlaCarteProvider.AlaCarteDaysResult.Success -> _uiState.update {
                    // Each delivery entry becomes one tab, identified by its orderDayId and
                    // menuDate.
                    it.copy(
                        deliveryList = result.data,
                        days = result.data.map { entry -> AlaCarteTabData(entry.orderDayId, entry.menuDate) },
                    )
                }
                is AlaCarteProvider.AlaCarteDaysResult.Error -> eventChannel.send(Event.ShowError(result.exception))
            }
            // Queried with the diet, the resolved area and the chosen address id, which is null
            // when no address data is present.
            val dietVariants = dietConfigurationProvider.getCaloricVariantsList(
                DataQuery(args.dietId, deliveryAreaId, args.selectedDeliveryAddressData?.userAddressId)
            )
            // On error the variant list below becomes empty, so packaging costs 0 and the cart
            // entry gets variant ids of 0.
            if (dietVariants is DietConfigurationProvider.CaloricVariantsListResult.Error) {
                eventChannel.send(Event.ShowError(dietVariants.exception))
            }
            _uiState.update {
                it.copy(
                    isLoading = false,
                    dietVariants = (dietVariants as? DietConfigurationProvider.CaloricVariantsListResult.Success)?.data.orEmpty(),
                )
            }
            // Sent again here because the variants change the packaging price without any emission
            // from the selection store.
            alaCarteSummaryCommunicationStore.updateSummaryDetails(getSelectionDetails())
        }
    }

    fun sendPageViewEvents() {
        // The Facebook event needs an initialized SDK; the analytics event is logged every time.
        if (FacebookSdk.isInitialized()) facebookEventsHelper.sendPageViewEvent(eventPageType = EventPageType.ORDER_MENU)
        googleAnalyticsEventsHelper.logPageViewEvent(pageType = EventPageType.ORDER_MENU)
    }

    /**
     * The price of one day: its dishes at the delivery or pickup price, its additions, and the
     * packaging of its dishes (every started packageSize dishes cost pricePerPackage).
     */
    fun getDayPrice(state: UiState, day: AlaCarteTabData): BigDecimal {
        // A day missing from either map counts as no selections and adds zero.
        val meals = state.selectedMeals[day].orEmpty()
        val additions = state.selectedAdditions[day].orEmpty()
        // Each dish is priced by its portion's own delivery method, pickupPrice for PICKUP and
        // price for delivery and digital products, then multiplied by its count.
        val mealsPrice = meals.fold(BigDecimal.ZERO) { sum, meal ->
            val price = when (meal.portionSize.deliveryMethod) {
                DeliveryMethod.PICKUP -> meal.portionSize.pickupPrice
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> meal.portionSize.price
            }
            // The price passes through toString, so BigDecimal is built from its decimal text. For
            // example, a price of 12.5 with a count of 3 adds 37.5.
            sum + BigDecimal(price.toString()) * meal.count.toBigDecimal()
        }
        val additionsPrice = additions.fold(BigDecimal.ZERO) { sum, addition ->
            sum + addition.addition.price * addition.count.toBigDecimal()
        }
        // Packaging counts only the day's dishes; additions never add packages.
        return mealsPrice + additionsPrice + getPackagesPrice(state, meals)
    }

    private fun getPackagesPrice(state: UiState, meals: List<AlaCarteSelectedMeal>): BigDecimal {
        // Only the first caloric variant supplies packaging; with no variant, packaging is free.
        val variant = state.dietVariants.firstOrNull() ?: return BigDecimal.ZERO
        val packageSize = variant.packageSize ?: 0
        // A null or non-positive package size, or a day without dishes, means no packaging. This
        // also keeps the division below from using 0.
        if (packageSize <= 0 || meals.isEmpty()) return BigDecimal.ZERO
        // Every started package is paid in full. For example, 7 dishes with packageSize 3 make
        // ceil(7 / 3) = 3 packages, and at 2.00 each that is 6.00.
        val packages = ceil(meals.sumOf { it.count }.toDouble() / packageSize).toLong()
        // A null pricePerPackage makes the packages cost 0.
        return (BigDecimal.valueOf(packages) * (variant.pricePerPackage ?: BigDecimal.ZERO)).defaultPriceScale()
    }

    /**
     * The union of both key sets holds each day once, whether it has dishes, additions or both, so
     * no day is priced twice. Without an argument it prices the current state.
     */
    fun getTotalPrice(state: UiState = _uiState.value): BigDecimal =
        (state.selectedMeals.keys + state.selectedAdditions.keys).fold(BigDecimal.ZERO) { sum, day ->
            sum + getDayPrice(state, day)
        }.defaultPriceScale()

    private fun getLoyaltyPoints(price: BigDecimal): Int {
        val loyaltyProgram = appPreferences.companyStorage.loyaltyProgram
        // Points are given only when both the loyalty program and order points are enabled.
        if (!loyaltyProgram.isLoyaltyProgramEnabled || !loyaltyProgram.isOrderPointsEnabled) return 0
        // The price is cut down to whole units before the rate is applied. For example, 49.99 at a
        // rate of 2 gives 49 × 2 = 98 points.
        return price.setScale(0, BigDecimal.ROUND_DOWN)
            .multiply(BigDecimal.valueOf(loyaltyProgram.orderPointsExchangeRate.toLong()))
            .toInt()
    }

    /**
     * Built from the current _uiState.value and the arguments. With no variants, packageSize is 0
     * and pricePerPackage is zero.
     */
    private fun getSelectionDetails(): AlaCarteSelectionDetails {
        val variant = _uiState.value.dietVariants.firstOrNull()
        val totalPrice = getTotalPrice()
        return AlaCarteSelectionDetails(
            dietName = args?.dietName.orEmpty(),
            dietDescription = args?.dietDescription.orEmpty(),
            dietImage = args?.dietImage.orEmpty(),
            totalPrice = totalPrice,
            loyaltyPoints = getLoyaltyPoints(totalPrice),
            packageSize = variant?.packageSize ?: 0,
            pricePerPackage = variant?.pricePerPackage ?: BigDecimal.ZERO,
        )
    }

    fun onSummaryClicked() {
        // The summary gets the details as they stand at the moment of the tap.
        viewModelScope.launch { eventChannel.send(Event.ShowSummary(getSelectionDetails())) }
    }

    fun onCartClicked() {
        viewModelScope.launch { eventChannel.send(Event.OpenCartPreviewActivity) }
    }

    fun navigateToOrderSummaryFromCart() {
        viewModelScope.launch { eventChannel.send(Event.NavigateToOrderSummary) }
    }

    /**
     * Nothing chosen keeps the customer here. Otherwise the choice becomes the à la carte entry of
     * the cart and the order goes on.
     */
    fun onNextClicked() {
        viewModelScope.launch {
            val args = args ?: return@launch
            val state = _uiState.value
            // Both maps empty means nothing was chosen: the screen is told, and the cart is left
            // unchanged.
            if (state.selectedMeals.isEmpty() && state.selectedAdditions.isEmpty()) {
                eventChannel.send(Event.ShowNothingSelected)
                return@launch
            }
            // The entry is built from the same snapshot that passed the empty check.
            val cartEntry = createCartEntry(args, state)
            val shoppingCart = when (args.orderPath) {
                // Editing swaps in the entry whose orderDietId equals editedOrderDietId and keeps
                // the cart order; every other path appends the new entry at the end.
                OrderPath.EDIT_ORDER -> args.shoppingCart.map { if (it.orderDietId == args.editedOrderDietId) cartEntry else it }
                else -> args.shoppingCart + cartEntry
            }
            // The new cart is stored before navigating because getOrderDietId falls back to the
            // last cart entry, which is the one just appended.
            _uiState.update { it.copy(shoppingCart = shoppingCart) }
            // Passes the updated state rather than the earlier snapshot, so the new cart goes
            // along.
            navigateToOrderSummary(_uiState.value, args, state.deliveryList)
        }
    }

    /**
     * Picks the order diet to continue with: the edited one, the retried one, or the last entry of
     * the cart held in UiState. It is null when that cart is empty.
     */
    internal fun getOrderDietId(state: UiState, args: DietConfigurationFragmentArgs): Long? = when (args.orderPath) {
        OrderPath.EDIT_ORDER -> args.editedOrderDietId
        OrderPath.RETRY_ORDER -> args.orderDietId
        else -> state.shoppingCart.lastOrNull()?.orderDietId
    }

    private fun createCartEntry(args: DietConfigurationFragmentArgs, state: UiState): ShoppingCartData {
        // Every day with any selection, ordered by its date text. The first and last days give the
        // entry's date range; both are empty strings when no day was chosen.
        val days = (state.selectedMeals.keys + state.selectedAdditions.keys).sortedBy { it.date }
        val totalPrice = getTotalPrice(state)
        val variant: NetworkDietVariantDetails? = state.dietVariants.firstOrNull()
        // A dish chosen n times becomes n rows with mealIndex 0 to n−1. For example, count 2 gives
        // rows with indexes 0 and 1, each with maxSelectCount 2. Variant ids fall back to 0 when
        // there is no variant.
        val selectedMeals = state.selectedMeals.values.flatten().flatMap { meal ->
            List(meal.count) { index ->
                SelectedMeal(
                    mealId = meal.mealId,
                    dietVariantMealId = meal.mealId,
                    menuDate = meal.date,
                    dishScheduleId = meal.portionSize.dishScheduleId,
                    mealIndex = index,
                    maxSelectCount = meal.count,
                    maxDishesCount = meal.count,
                    date = meal.date,
                    dietVariantId = variant?.dietVariantId ?: 0L,
                    dietVariantCaloriesId = variant?.caloricVariants?.firstOrNull()?.dietCaloricVariantId ?: 0L,
                )
            }
        }
        // Every price field carries the same total, discountPrice included, and the user discount
        // fields are null, so the selection is priced as a whole.
        return ShoppingCartData(
            dietId = args.dietId,
            orderDietId = when (args.orderPath) {
                // An edit keeps the edited entry's id so it can be swapped into the cart; any
                // other path, or an edit without that id, gets a new random id.
                OrderPath.EDIT_ORDER -> args.editedOrderDietId
                else -> null
            } ?: RandomGenerator.generateRandomLong(10),
            dietVariantId = variant?.dietVariantId ?: 0L,
            dietCaloricVariantId = variant?.caloricVariants?.firstOrNull()?.dietCaloricVariantId ?: 0L,
            fromDateAsString = days.firstOrNull()?.date.orEmpty(),
            toDateAsString = days.lastOrNull()?.date.orEmpty(),
            numberOfDays = days.size.toLong(),
            dietPrice = totalPrice,
            stringCalendarDays = days.map { it.date },
            totalPrice = totalPrice,
            discountPrice = totalPrice,
            calories = "",
            caloriesDisplayName = "",
            dietName = args.dietName,
            dietDescription = args.dietDescription,
            dietVariantName = variant?.name.orEmpty(),
            priceInRange = totalPrice,
            userDiscount = null,
            userDiscountAmount = null,
            dietImage = args.dietImage,
            additions = emptyList(),
            itemId = RandomGenerator.generateRandomLong(10),
            mealsSelectionEnabled = false,
            menuSelectionEnabled = false,
            dietVariantMeals = emptyList(),
            // A guest names no owner: the empty one, as a guest's diet configuration gives.
            dietOwner = args.dietOwner ?: UiDietOwner.empty().takeUnless { hasSession },
            orderPeriodId = args.orderPeriodId ?: 0L,
            orderPeriodName = null,
            testOrderPeriodsIds = emptyList(),
            selectedDietRefundableDepositsIds = emptyList(),
            selectedOrderRefundableDepositsIds = emptyList(),
            selectedMeals = selectedMeals,
            orderPeriodPrice = totalPrice,
            pricingModel = variant?.pricingModel ?: PricingModel.DAILY_PRICE,
            pricePerDayWithoutDiscounts = totalPrice,
            normalPrice = totalPrice,
            deliveryDayData = state.deliveryList.filter { entry -> days.any { it.id == entry.orderDayId } },
            deliveryDayDisplayMode = DeliveryDayDisplayMode.DAY,
            menuType = args.menuType,
            alaCarteSelectedMeals = state.selectedMeals.map { (day, meals) ->
                AlaCarteSelectionStore.AlaCarteTabSelectedMeals(day, meals)
            },
            alaCarteSelectedAdditions = state.selectedAdditions.map { (day, additions) ->
                AlaCarteSelectionStore.AlaCarteTabSelectedAdditions(day, additions)
            },
            packageSize = variant?.packageSize,
            pricePerPackage = variant?.pricePerPackage,
            dietVariantMealsForEachDay = emptyList(),
            isOrderMoreMealsMode = args.orderMoreMealsConfiguration != null,
        )
    }

    /**
     * Tabs, delivery entries and variants come from loadData. The selections copy
     * AlaCarteSelectionStore and are keyed by day tab. shoppingCart is filled only by
     * onNextClicked.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val days: List<AlaCarteTabData> = emptyList(),
        val deliveryList: List<DeliveryListEntry> = emptyList(),
        val selectedMeals: Map<AlaCarteTabData, List<AlaCarteSelectedMeal>> = emptyMap(),
        val selectedAdditions: Map<AlaCarteTabData, List<AlaCarteSelectedAddition>> = emptyMap(),
        val dietVariants: List<NetworkDietVariantDetails> = emptyList(),
        val shoppingCart: List<ShoppingCartData> = emptyList(),
        val dietsInShoppingCart: Int = 0,
    )

    /**
     * One-shot actions for the screen, sent through eventChannel.
     */
    sealed class Event {
        object NavigateToOrderSummary : Event()
        object NavigateToChooseDeliveryMethod : Event()
        data class NavigateToAddToCartConfirmation(val orderDietId: Long) : Event()
        object OpenCartPreviewActivity : Event()
        object OpenFilters : Event()
        object ShowNothingSelected : Event()
        data class OpenMealDetails(val mealDetails: UiAlaCarteMealDetails) : Event()
        data class OpenAdditionDetails(val addition: UiAlaCarteAddition) : Event()
        data class ShowSummary(val details: AlaCarteSelectionDetails) : Event()
        data class ShowError(val throwable: Throwable) : Event()
    }
}
