/*
 * Drives the screen where a user picks a saved delivery address during ordering, then passes that
 * address on to the order flow. Construction loads the address list into uiState and starts
 * mirroring the selection held in ChooseDeliveryAddressStore onto the items' isSelected flags.
 * When the user confirms, nextButtonClicked converts the selected item to
 * SelectedDeliveryAddressData and re-prices the cart when the address differs from the starting
 * one. It then writes the address and cart into each order step's arguments in OrderStore and
 * picks the next screen from the navigation source. One-off outcomes such as errors, snackbars and
 * navigation go out through eventsFlow, while persistent screen data stays in uiState.
 */
package pl.garrofen.feature.selectdeliveryaddress.ui

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressProvider
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiAddNewDeliveryAddressButton
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiChooseADeliveryAddressItem
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.formatCurrency

@HiltViewModel
class SelectDeliveryAddressViewModel @Inject constructor(
    private val orderStore: OrderStore,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val chooseADeliveryAddressProvider: ChooseADeliveryAddressProvider,
    private val appPreferences: AppPreferences,
    private val chooseDeliveryAddressStore: ChooseDeliveryAddressStore,
    private val chooseADeliveryAddressHelper: ChooseADeliveryAddressHelper,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val orderFeature: OrderFeature,
    private val alaCarteProvider: AlaCarteProvider,
    private val addToCartConfirmationFeature: AddToCartConfirmationFeature,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Single source of screen state; every change goes through update/copy so concurrent
     * coroutines do not lose each other's fields.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest event that has not been received yet, so if two events are
     * sent before the collector reads, the earlier one is dropped; receiveAsFlow hands each event
     * to one collector only.
     */
    private val eventChannel = Channel<SelectDeliveryAddressEvent>(Channel.CONFLATED)
    val eventsFlow = eventChannel.receiveAsFlow()

    /**
     * Address the screen was opened with, possibly null. It is preselected after each list load,
     * and it decides whether nextButtonClicked may keep the cart prices unchanged.
     */
    private val defaultUserAddressId = savedStateHandle.get<Long>("SelectDeliveryAddressArgs")

    /**
     * Only needed when navigation ends at the add-to-cart confirmation; if it is null that
     * navigation is skipped.
     */
    private val orderDietId = savedStateHandle.get<Long>("OrderDietId")

    /**
     * Compared against "ALA_CARTE" to pick the à la carte selection screen when the flow came from
     * ordering a diet.
     */
    private val menuType = savedStateHandle.get<String>("MenuType")

    /**
     * Read once at construction and passed to every discounts-and-additions request, so later
     * preference changes are not seen by this instance.
     */
    private val defaultCompanyDeliveryAreaId =
        appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId

    /**
     * Tells resolveNavigation where the user came from; null means no navigation event is sent
     * after confirming.
     */
    private val navigationSource = savedStateHandle.get<DeliveryMethodNavigationSource>("NavigationSource")

    /**
     * Replaces whatever items were shown with a lone add-new button (id 0). With no
     * UiDeliveryAddress left, getSelectedDeliveryAddress returns null and the next button does
     * nothing.
     */
    private fun createNoAddressListUi() {
        _uiState.update {
            it.copy(
                uiItems = listOf(
                    UiAddNewDeliveryAddressButton(0L)
                )
            )
        }
    }

    /**
     * Finds the first address item whose userAddressId equals the store's selected id and returns
     * null when nothing is selected or the id is not in the list. Address fields are copied from
     * the item, the show…OnAddressForm flags come from the current company settings, and nullable
     * area and address-line fields become empty strings.
     */
    private fun getSelectedDeliveryAddress(): SelectedDeliveryAddressData? {
        val companyStorage = appPreferences.companyStorage
        return uiState.value.uiItems.filterIsInstance<UiDeliveryAddress>()
            .firstOrNull { it.userAddressId == chooseDeliveryAddressStore.storeState.value.selectedAddressId }
            ?.let { address ->
                SelectedDeliveryAddressData(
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
                    showStaircaseOnAddressForm = companyStorage.showStaircaseOnAddressForm,
                    showFloorOnAddressForm = companyStorage.showFloorOnAddressForm,
                    showStaircaseCodeOnAddressForm = companyStorage.showStaircaseCodeOnAddressForm,
                    showGateCodeOnAddressForm = companyStorage.showGateCodeOnAddressForm,
                    showNoteOnAddressForm = companyStorage.showNoteOnAddressForm,
                    showPlaceOfDeliveryOnAddressForm = companyStorage.showPlaceOfDeliveryOnAddressForm,
                    showDeliveryHoursOnAddressForm = companyStorage.showDeliveryHoursOnAddressForm,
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
    }

    /**
     * Confirms the selection, and every step runs in one coroutine in this order: validate the
     * delivery area, log analytics, build the cart, update all order-step arguments, then
     * navigate. If no address is selected, nothing happens at all.
     */
    fun nextButtonClicked() {
        viewModelScope.launch {
            val data = getSelectedDeliveryAddress() ?: return@launch
            // The address's delivery area must still be one the company offers. Example: company
            // areas [3, 4] and address area 9 → a snackbar is shown and nothing else changes.
            val companyDeliveryAreaIds = appPreferences.companyStorage.deliveryAreas.map { it.deliveryAreaId }
            val addressDeliveryAreaId = data.deliveryAreaId

            if (!companyDeliveryAreaIds.contains(addressDeliveryAreaId)) {
                eventChannel.send(
                    SelectDeliveryAddressEvent.ShowSnackBar(R.string.addresserrorsdeletedDeliveryArea)
                )
                return@launch
            }

            // Logged only after the area check passes, so rejected confirmations are not counted.
            logOrderAddressSelectedEvent(FirebaseEvents.ORDER_ADDRESS_SELECTED.value)

            val orderStoreState = orderStore.uiState.value
            val orderSummaryFragmentArgs = orderStoreState.chooseADeliveryAddressArgs?.orderSummaryArgs
            // The cart is reused as-is only when the chosen address is the one this screen was
            // opened with. Any other address needs its prices recalculated for the new delivery
            // area. With no cart args the cart becomes an empty list, while a failed lookup, which
            // has already sent an error event, stops here without changing anything.
            val shoppingCart = if (defaultUserAddressId != null &&
                data.userAddressId == defaultUserAddressId) {
                // Example: opened with address 5 and the user picks 5 → the existing cart is kept;
                // picking 7 goes through updateShoppingCartData instead.
                orderSummaryFragmentArgs?.shoppingCart ?: emptyList()
            } else {
                val currentCart = orderSummaryFragmentArgs?.shoppingCart
                updateShoppingCartData(currentCart, data)
                    ?: if (currentCart == null) emptyList() else return@launch
            }
            // The indicator covers only the store updates below; the network calls in
            // updateShoppingCartData above run before it is switched on.
            setProgressBarVisibility(true)
            // Each order step's arguments are rewritten only if that step already has arguments in
            // the store. All of them receive the same address, cart and DELIVERY method, with any
            // pickup point cleared.
            val orderSummary = orderSummaryFragmentArgs?.copy(
                selectedDeliveryAddressData = data,
                shoppingCart = shoppingCart,
                deliveryMethod = DeliveryMethod.DELIVERY,
                pickupPoint = null
            )
            val chooseAdditionsFragment = orderStoreState.chooseAdditionsFragmentArgs?.copy(
                selectedDeliveryAddressData = data,
                shoppingCart = shoppingCart,
                deliveryMethod = DeliveryMethod.DELIVERY,
                pickupPoint = null
            )
            val dietConfigurationFragment = orderStoreState.dietConfigurationFragmentArgs?.copy(
                selectedDeliveryAddressData = data,
                shoppingCart = shoppingCart,
                deliveryMethod = DeliveryMethod.DELIVERY,
                pickupPoint = null
            )
            val chooseADietFragment = orderStoreState.chooseADietFragmentArgs?.copy(
                selectedDeliveryAddressData = data,
                shoppingCart = shoppingCart,
                deliveryMethod = DeliveryMethod.DELIVERY,
                pickupPoint = null
            )
            orderSummary?.let { orderStore.updateOrderSummaryFragmentArgs(it) }
            // The meals step holds its own copy of the additions arguments, so it is refreshed
            // only when the additions arguments were rebuilt, keeping both copies the same.
            chooseAdditionsFragment?.let { args ->
                orderStore.updateChooseAdditionsFragmentArgs(args)

                orderStoreState.selectDeliveryMealsFragmentArgs?.let { fragmentArgs ->
                    val mealsArgs = fragmentArgs.copy(additionsFragmentArgs = args)
                    orderStore.updateSelectDeliveryMealsArgs(mealsArgs)
                }
            }
            dietConfigurationFragment?.let { orderStore.updateDietConfigurationFragmentArgs(it) }
            chooseADietFragment?.let { orderStore.updateChooseADietFragmentArgs(it) }
            setProgressBarVisibility(false)
            // Called after all store updates so the next screen reads the new address and cart.
            resolveNavigation()
        }
    }

    /**
     * Maps navigationSource to one navigation event. ORDER_DIET goes to à la carte selection for
     * "ALA_CARTE" menus; otherwise OrderFeature chooses between diet configuration and caloric
     * choice. ORDER_SUMMARY simply goes back. OTHER lets AddToCartConfirmationFeature choose, and
     * the confirmation screen is reached only when orderDietId is present.
     */
    private fun resolveNavigation() {
        viewModelScope.launch {
            when (navigationSource) {
                DeliveryMethodNavigationSource.ORDER_DIET -> {
                    val event = if (menuType == "ALA_CARTE") {
                        SelectDeliveryAddressEvent.NavigateToAlaCarteSelection
                    } else {
                        when (orderFeature.resolveNavigation()) {
                            DietVariantNavigationDestination.DIET_CONFIGURATION -> {
                                SelectDeliveryAddressEvent.NavigateToDietConfiguration
                            }
                            DietVariantNavigationDestination.CHOOSE_DIET_VARIANT -> {
                                SelectDeliveryAddressEvent.NavigateToChooseCaloric
                            }
                        }
                    }

                    eventChannel.send(event)
                }
                DeliveryMethodNavigationSource.ORDER_SUMMARY -> {
                    eventChannel.send(SelectDeliveryAddressEvent.NavigateUp)
                }
                DeliveryMethodNavigationSource.OTHER -> {
                    when (addToCartConfirmationFeature.getNavigationDestination()) {
                        LastOrderStepNavigationDestination.ORDER_SUMMARY -> {
                            eventChannel.send(SelectDeliveryAddressEvent.NavigateToOrderSummary)
                        }
                        LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> {
                            if (orderDietId != null) {
                                eventChannel.send(SelectDeliveryAddressEvent.NavigateToAddToCartConfirmation(orderDietId))
                            }
                        }
                    }
                }
                null -> Unit
            }
        }
    }

    /**
     * Re-prices every cart item for the new address, one item at a time and in the original order.
     * A null cart gives null, and an empty cart gives an empty list without any network call. The
     * first failed request sends an error event and returns null for the whole cart, so a partly
     * re-priced cart is never returned. The return inside let and also exits this function because
     * those lambdas are inline.
     */
    private suspend fun updateShoppingCartData(
        shoppingCart: List<ShoppingCartData>?,
        address: SelectedDeliveryAddressData
    ): List<ShoppingCartData>? {
        return if (shoppingCart == null) {
            null
        } else {
            val updatedItems = mutableListOf<ShoppingCartData>()

            for (cartItem in shoppingCart) {
                // Caloric variants are fetched for every item because both the à la carte and the
                // regular recalculation need them.
                val dietVariants = getDietVariantsList(cartItem.dietId, address).let {
                    when (it) {
                        is DietConfigurationProvider.CaloricVariantsListResult.Error -> {
                            eventChannel.send(SelectDeliveryAddressEvent.MakeError(it.exception))
                            return null
                        }
                        is DietConfigurationProvider.CaloricVariantsListResult.Success -> {
                            it.data
                        }
                    }
                }

                // À la carte items are priced per dish schedule in the new area, while every other
                // item is priced through the area's discounts and additions.
                if (cartItem.menuType == "ALA_CARTE") {
                    // Collects the dish schedule ids of all chosen portions across all days,
                    // without duplicates, so each price is requested once. Example: days with
                    // portions [11, 12] and [12] → [11, 12].
                    val dishScheduleIds = cartItem.alaCarteSelectedMeals
                        .flatMap { it.selectedMeals }
                        .map { it.portionSize.dishScheduleId }
                        .distinct()

                    alaCarteProvider.getAlaCarteAreaPrices(address.deliveryAreaId, dishScheduleIds).let {
                        when (it) {
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Error -> {
                                eventChannel.send(SelectDeliveryAddressEvent.MakeError(it.exception))
                                return null
                            }
                            is AlaCarteProvider.AlaCarteAreaPricesResult.Success -> {
                                val updatedCartItem = chooseADeliveryAddressHelper.recalculateAlaCartePrices(
                                    shoppingCartData = cartItem,
                                    deliveryMethod = DeliveryMethod.DELIVERY,
                                    newPrices = it.data,
                                    dietVariants = dietVariants
                                )
                                updatedItems.add(updatedCartItem)
                            }
                        }
                    }
                } else {
                    getDiscountsAndAdditions(cartItem, address).also {
                        when (it) {
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.DeliveryAreaError -> {
                                // A delivery-area problem comes with a ready string resource, so
                                // it uses a different event from the generic exception error.
                                eventChannel.send(SelectDeliveryAddressEvent.MakeErrorStringRes(it.message))
                                return null
                            }
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Error -> {
                                eventChannel.send(SelectDeliveryAddressEvent.MakeError(it.exception))
                                return null
                            }
                            is DietConfigurationProvider.DiscountsAndAdditionsResult.Success -> {
                                val updatedCartItem = chooseADeliveryAddressHelper.recalculatePrices(
                                    shoppingCartData = cartItem,
                                    networkDiscountsAdditions = it.data,
                                    dietVariants = dietVariants,
                                    deliveryMethod = DeliveryMethod.DELIVERY
                                )
                                updatedItems.add(updatedCartItem)
                            }
                        }
                    }
                }
            }

            updatedItems
        }
    }

    /**
     * Queries the variants by the user's address id and leaves the delivery area id null.
     */
    private suspend fun getDietVariantsList(
        dietId: Long,
        address: SelectedDeliveryAddressData
    ): DietConfigurationProvider.CaloricVariantsListResult {
        return dietConfigurationProvider.getCaloricVariantsList(
            DataQuery(
                dietId = dietId,
                deliveryAreaId = null,
                userAddressId = address.userAddressId
            )
        )
    }

    /**
     * Prices the item's diet, variant and caloric variant for the new address's delivery area. The
     * item's orderPeriodId is passed as the retry period, and userClick is false.
     */
    private suspend fun getDiscountsAndAdditions(
        shoppingCartData: ShoppingCartData,
        address: SelectedDeliveryAddressData
    ): DietConfigurationProvider.DiscountsAndAdditionsResult {
        return dietConfigurationProvider.getDiscountsAndAdditions(
            dietId = shoppingCartData.dietId,
            dietVariantId = shoppingCartData.dietVariantId,
            dietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
            deliveryAreaId = address.deliveryAreaId,
            userAddressId = address.userAddressId,
            deliveryMethod = DeliveryMethod.DELIVERY,
            retryOrderOrderPeriodId = shoppingCartData.orderPeriodId,
            userClick = false,
            defaultCompanyDeliveryAreaId = defaultCompanyDeliveryAreaId
        )
    }

    /**
     * Sends the event with no parameters.
     */
    private fun logOrderAddressSelectedEvent(event: String) {
        firebaseAnalytics.logEvent(event, bundleOf())
    }

    /**
     * Only updates the store; the collector started in init then moves the isSelected flag in
     * uiState.
     */
    fun deliveryAddressItemClicked(addressId: Long) {
        chooseDeliveryAddressStore.updateSelectedAddress(addressId)
    }

    /**
     * Sets the refresh flag before leaving so that onViewCreated reloads the list when the user
     * returns, and the new address can then appear. The company's place-order path picks the form:
     * FIRST and FOURTH open the plain address form, while SECOND and THIRD open the zoned form in
     * Adding mode.
     */
    fun addNewAddressClicked() {
        viewModelScope.launch {
            _uiState.update { it.copy(shouldRefreshOnOnCreated = true) }

            when(appPreferences.companyStorage.placeOrderPath) {
                PlaceOrderPath.FIRST, PlaceOrderPath.FOURTH -> {
                    eventChannel.send(SelectDeliveryAddressEvent.NavigateToDeliveryAddressDetailsFragment)
                }
                PlaceOrderPath.SECOND, PlaceOrderPath.THIRD -> {
                    eventChannel.send(
                        SelectDeliveryAddressEvent.NavigateToDeliveryZonedAddressDetailsFragment(
                            mode = DeliveryZonedAddressDetailsMode.Adding
                        )
                    )
                }
            }
        }
    }

    /**
     * Formats the price with the currency taken from the app preferences.
     */
    fun formatPriceWithCurrency(price: Number): String {
        return price.formatCurrency(appPreferences)
    }

    /**
     * The items are stored before the default id is pushed to the store, so the selection mapping
     * in init applies to the new list. A null default passes null and leaves no item selected.
     */
    private fun submitDeliveryAddressList(result: List<UiChooseADeliveryAddressItem>) {
        viewModelScope.launch {
            _uiState.update { it.copy(uiItems = result) }
            chooseDeliveryAddressStore.updateSelectedAddress(defaultUserAddressId)
        }
    }

    /**
     * Loads the addresses and shows the progress indicator for the whole request. On failure it
     * sends the exception as an event and also sets a persistent error message. On success with no
     * real address items, any other returned entries are dropped in favour of the add-new button.
     * In every case the refresh flag is cleared at the end.
     */
    private fun getAddressList() {
        viewModelScope.launch {
            setProgressBarVisibility(true)

            when (val result = chooseADeliveryAddressProvider.getDeliveryAddressList()) {
                is ChooseADeliveryAddressProvider.DeliveryAddressListResult.Error -> {
                    eventChannel.send(SelectDeliveryAddressEvent.MakeError(result.exception))
                    _uiState.update {
                        it.copy(errorViewMessage = R.string.addresserrorslistFetchFailed)
                    }
                }
                is ChooseADeliveryAddressProvider.DeliveryAddressListResult.Success -> {
                    if (result.delegatesList.filterIsInstance<UiDeliveryAddress>().isEmpty()) {
                        createNoAddressListUi()
                    } else {
                        submitDeliveryAddressList(result.delegatesList)
                    }
                }
            }

            setProgressBarVisibility(false)
            _uiState.update { it.copy(shouldRefreshOnOnCreated = false) }
        }
    }

    private fun setProgressBarVisibility(isProgressBarVisible: Boolean) {
        _uiState.update { it.copy(isProgressBarVisible = isProgressBarVisible) }
    }

    /**
     * Runs each time the view is created. It reloads only when addNewAddressClicked asked for it,
     * but always marks the delivery-method root as visible.
     */
    fun onViewCreated() {
        if (_uiState.value.shouldRefreshOnOnCreated) {
            getAddressList()
        }

        chooseDeliveryAddressStore.setIsChooseDeliveryMethodRootVisible(true)
    }

    /**
     * The first load starts immediately. The collector then reacts to each selection change by
     * marking only the address whose id equals the selected id; with a null id nothing is marked,
     * and non-address items are left as they are. Example: selected 7 with items 5 and 7 → 7
     * selected, 5 not.
     */
    init {
        getAddressList()

        chooseDeliveryAddressStore.storeState
            .onEach { storeState ->
                storeState.selectedAddressId.also { selectedId ->
                    _uiState.update { currentState ->
                        currentState.copy(
                            uiItems = currentState.uiItems.map { item ->
                                if (item is UiDeliveryAddress) {
                                    item.copy(isSelected = (selectedId != null) && (item.userAddressId == selectedId))
                                } else {
                                    item
                                }
                            }
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Persistent screen data. errorViewMessage is a string resource id, and
     * shouldRefreshOnOnCreated tells onViewCreated to reload the list.
     */
    data class UiState(
        val uiItems: List<UiChooseADeliveryAddressItem> = emptyList(),
        val isAnyPickupPointSelected: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        @StringRes val errorViewMessage: Int? = null,
        val shouldRefreshOnOnCreated: Boolean = false
    )

    /**
     * One-off outcomes sent through eventChannel for the screen to act on once: error reports, a
     * snackbar message, and navigation targets, some carrying the data their destination needs.
     */
    sealed class SelectDeliveryAddressEvent {
        data class MakeError(val cause: Throwable) : SelectDeliveryAddressEvent()
        data class MakeErrorStringRes(@StringRes val cause: Int) : SelectDeliveryAddressEvent()
        data class ShowSnackBar(@StringRes val message: Int) : SelectDeliveryAddressEvent()
        object NavigateToDeliveryAddressDetailsFragment : SelectDeliveryAddressEvent()
        data class NavigateToDeliveryZonedAddressDetailsFragment(val mode: DeliveryZonedAddressDetailsMode) : SelectDeliveryAddressEvent()
        object NavigateUp : SelectDeliveryAddressEvent()
        object NavigateToOrderSummary : SelectDeliveryAddressEvent()
        data class NavigateToAddToCartConfirmation(val orderDietId: Long) : SelectDeliveryAddressEvent()
        object NavigateToDietConfiguration : SelectDeliveryAddressEvent()
        object NavigateToChooseCaloric : SelectDeliveryAddressEvent()
        object NavigateToAlaCarteSelection : SelectDeliveryAddressEvent()
    }
}
