/*
 * Drives the screen for changing where one order day's meals go: a saved address or a pickup
 * point. All screen data lives in one `UiState` held in a `MutableStateFlow`, and one-off events
 * travel through a conflated channel. The first call to `daysSpinnerInitialized` fetches
 * addresses, pickup points or both, in a chain. `createDelegates` then merges them into
 * `delegatesList`, along with an add-new-address item. Day choice, tab, search and click handlers
 * change the flags in that list, and `confirmButtonClicked` reads the checked items back to send
 * the change request.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.feature.changedailydeliveryaddress.ui.mapper.mapToCheckedDeliveryAddresses
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiAddNewDeliveryAddress
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiCheckedDeliveryAddress
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiDeliveryMethodItem
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiUpdateDailyDeliveryAddress
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.deliveryaddress.DeliveryAddressProvider
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult

@HiltViewModel
class ChangeDailyDeliveryAddressViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val userPanelStorage: UserPanelStorage,
    private val orderDetailsProvider: OrderDetailsProvider,
    private val dailyDeliveryAddressProvider: ChangeDailyDeliveryAddressProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val selectPickupAddressProvider: SelectPickupPointProvider,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Navigation arguments give the starting order day and order diet; both seed `UiState` below.
     */
    private val args = ChangeDailyDeliveryAddressFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Company settings are read once here, so `deliveryEnabled` and `pickupInPersonEnabled` keep
     * these values for the life of this ViewModel. `isOpenDietsSpinnerImageVisible` is false only
     * when there is exactly one diet variant; with 0 or 2 variants it is true.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            delegatesList = listOf(),
            isErrorViewVisible = false,
            isProgressBarVisible = false,
            isDaysSpinnerLayoutVisible = false,
            isDeliveryMethodChangeLayoutVisible = true,
            isRadioGroupVisible = false,
            userDeliveryAddressList = emptyList(),
            pickupPointsList = emptyList(),
            selectedDayAddressId = null,
            selectedDayPickupPointId = null,
            selectedOrderDayId = args.selectedOrderDayId,
            dietVariantsList = userPanelStorage.dietVariants,
            isOpenDietsSpinnerImageVisible = userPanelStorage.dietVariants.size != DIET_VARIANT_COUNT_THRESHOLD,
            allowIndividualAddressAndDeliveryChange = appPreferences.companyStorage.allowIndividualAddressAndDeliveryChange,
            currentPage = calculateInitialPagePosition(),
            deliveryEnabled = appPreferences.companyStorage.deliveryEnabled,
            pickupInPersonEnabled = appPreferences.companyStorage.pickupInPersonEnabled,
            selectedDayDeliveryMethod = null,
            errorViewMessage = null,
            searchQuery = "",
            isDataLoaded = false,
            selectedDietId = args.selectedOrderDietId
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A conflated channel keeps only the latest unreceived event, so `send` never waits. An event
     * not yet collected is replaced by a newer one, and `receiveAsFlow` hands each event to a
     * single collector.
     */
    private val _eventChannel = Channel<ChangeDeliveryMethodEvent>(Channel.CONFLATED)
    val eventFlow: Flow<ChangeDeliveryMethodEvent> = _eventChannel.receiveAsFlow()

    /**
     * The order details provider is owned here and released when the ViewModel is cleared.
     */
    override fun onCleared() {
        orderDetailsProvider.dispose()
    }

    /**
     * Pickup is the first page only when pickup is on and delivery is off. Every other mix,
     * including both off, starts on the delivery page.
     */
    private fun calculateInitialPagePosition(): Int {
        return if (appPreferences.companyStorage.pickupInPersonEnabled && !appPreferences.companyStorage.deliveryEnabled) {
            DeliveryMethod.PICKUP.ordinal
        } else {
            DeliveryMethod.DELIVERY.ordinal
        }
    }

    /**
     * Called when the user picks an order day. It records the day's current address, pickup point
     * and method, and chooses which tab to show.
     */
    fun newDaySelected(
        pickupPointId: Long?,
        userAddressId: Long?,
        orderDayId: Long,
        deliveryMethod: DeliveryMethod
    ) {
        // The tab follows the day's method unless the company has turned that method off. For
        // example, a PICKUP day with pickup disabled opens the delivery tab. `DIGITAL_PRODUCT`
        // days are treated like delivery.
        val initialPage = when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                val forceDelivery = DeliveryMethod.DELIVERY.ordinal.takeIf {
                    uiState.value.deliveryEnabled
                }
                forceDelivery ?: DeliveryMethod.PICKUP.ordinal
            }
            DeliveryMethod.PICKUP -> {
                val forcePickup = DeliveryMethod.PICKUP.ordinal.takeIf {
                    uiState.value.pickupInPersonEnabled
                }
                forcePickup ?: DeliveryMethod.DELIVERY.ordinal
            }
        }
        val pageToShow = when {
            // Re-selecting the day already shown keeps the tab the user is on. At start this
            // matches the day from the navigation arguments, so that day keeps the page chosen by
            // `calculateInitialPagePosition`.
            uiState.value.selectedOrderDayId == orderDayId -> {
                uiState.value.currentPage
            }
            // When lists are already loaded, the day's own address or pickup point is checked in
            // `delegatesList` at once. When they are not loaded yet, the ids stored below are used
            // to mark the selection once the fetches finish.
            uiState.value.userDeliveryAddressList.isNotEmpty() || uiState.value.pickupPointsList.isNotEmpty() -> {
                when (deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> userAddressId?.let {
                        deliveryAddressClicked(it)
                    }
                    DeliveryMethod.PICKUP -> pickupPointId?.let { pickupPointSelected(it) }
                }
                initialPage
            }
            else -> {
                initialPage
            }
        }
        // Only `currentPage` changes here. The `isVisible` flags inside `delegatesList` are set by
        // `createDelegates` and `updateDelegatesList`.
        _uiState.update {
            it.copy(
                selectedDayAddressId = userAddressId,
                selectedDayPickupPointId = pickupPointId,
                selectedOrderDayId = orderDayId,
                currentPage = pageToShow,
                selectedDayDeliveryMethod = deliveryMethod
            )
        }
    }

    /**
     * Shows the error view in place of the day spinner and the method layout, then tells the
     * screen there are no days. The coroutine is needed because `send` is a suspend call.
     */
    fun showEmptyAvailableDaysError() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isErrorViewVisible = true,
                    isProgressBarVisible = false,
                    isDaysSpinnerLayoutVisible = false,
                    isDeliveryMethodChangeLayoutVisible = false
                )
            }
            _eventChannel.send(ChangeDeliveryMethodEvent.MakeNoAvailableDaysError)
        }
    }

    /**
     * Reverses the layout switch made by `showEmptyAvailableDaysError` for a diet that has days to
     * change.
     */
    fun setupAvailableDeliveryAddressChangeUi(selectedDiet: ActiveDiet) {
        _uiState.update {
            it.copy(
                isErrorViewVisible = false,
                isDaysSpinnerLayoutVisible = true,
                isDeliveryMethodChangeLayoutVisible = true
            )
        }
        checkRadioGroupVisibility(selectedDiet)
    }

    /**
     * The radio group is shown only when more than one diet variant shares the selected diet's
     * `orderId`. For example, two variants with `orderId` 5 show it, and one does not.
     */
    private fun checkRadioGroupVisibility(selectedDiet: ActiveDiet) {
        _uiState.update {
            it.copy(
                isRadioGroupVisible = userPanelStorage.dietVariants.filter { it.orderId == selectedDiet.orderId }.size > 1
            )
        }
    }

    fun getLocale(): Locale {
        return appPreferences.companyStorage.localizationSettings.locale
    }

    /**
     * Ids are read from the visible list state. Each click handler clears the other kind of item,
     * so after a click only one of the two ids is set. With nothing checked, the method returns
     * without any request or feedback.
     */
    fun confirmButtonClicked(cancelForAllDietsStatus: Boolean) {
        val deliveryAddressId = uiState.value.delegatesList.filterIsInstance<UiCheckedDeliveryAddress>()
            .firstOrNull { it.isChecked }?.id
        val pickupPointId = uiState.value.delegatesList.filterIsInstance<UiPickupPoint>()
            .firstOrNull { it.isSelected }?.pickupPointId
        val selectedOrderDayId = uiState.value.selectedOrderDayId
        if (deliveryAddressId == null && pickupPointId == null) {
            return
        }
        val request = UiUpdateDailyDeliveryAddress(
            orderDayId = selectedOrderDayId,
            destinationAddressId = deliveryAddressId,
            pickupPointId = pickupPointId,
            changeForAllDiets = cancelForAllDietsStatus
        )
        updateDeliveryAddress(request)
    }

    /**
     * The progress bar stays on for the whole request. In both branches it is turned off only
     * after the analytics event and the screen event are sent.
     */
    private fun updateDeliveryAddress(requestBody: UiUpdateDailyDeliveryAddress) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isProgressBarVisible = true)
            }
            when (val result = dailyDeliveryAddressProvider.changeDeliveryAddress(requestBody)) {
                is ChangeDailyDeliveryAddressProvider.ChangeDeliveryAddressResult.Error -> {
                    logDeliveryAddressChangeEvent(FirebaseEventsResult.ERROR)
                    _eventChannel.send(ChangeDeliveryMethodEvent.MakeError(result.exception))
                }
                ChangeDailyDeliveryAddressProvider.ChangeDeliveryAddressResult.Success -> {
                    // Marks the diet and last-order screens for a reload before the screen is told
                    // to refresh the user panel.
                    myDietRefreshStateStore.refreshMyDiet(true)
                    myDietRefreshStateStore.refreshLastOrder(true)
                    logDeliveryAddressChangeEvent(FirebaseEventsResult.OK)
                    _eventChannel.send(ChangeDeliveryMethodEvent.RefreshUserPanel)
                }
            }
            _uiState.update {
                it.copy(isProgressBarVisible = false)
            }
        }
    }

    /**
     * The bundle carries the result enum's name, such as "OK" or "ERROR", under the key "result".
     */
    private fun logDeliveryAddressChangeEvent(result: FirebaseEventsResult) {
        val bundle = bundleOf(
            "result" to result.name
        )
        firebaseAnalytics.logEvent(FirebaseEvents.DELIVERY_ADDRESS_CHANGE.value, bundle)
    }

    fun setProgressBarVisibility(isVisible: Boolean) {
        _uiState.update {
            it.copy(isProgressBarVisible = isVisible)
        }
    }

    /**
     * Entry point of the fetch chain when delivery is enabled. A successful result continues to
     * pickup points through `updateUserDeliveryAddressList`.
     */
    private fun getDeliveryAddressList() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isProgressBarVisible = true)
            }
            val result = deliveryAddressProvider.getDeliveryAddressList()
            // Example: on success with pickup enabled, the progress bar stays on until
            // `getPickupPointsList` finishes. On success without pickup, or on error, it is hidden
            // below.
            when (result) {
                is DeliveryAddressProvider.DeliveryAddressListResult.Success -> {
                    updateUserDeliveryAddressList(result.data)
                }
                is DeliveryAddressProvider.DeliveryAddressListResult.Error -> {
                    handleDataFetchError()
                    _eventChannel.send(ChangeDeliveryMethodEvent.ShowError(result.exception))
                }
            }
            // When the pickup fetch was chained, it hides the progress bar itself once it ends.
            if (result !is DeliveryAddressProvider.DeliveryAddressListResult.Success || !uiState.value.pickupInPersonEnabled) {
                _uiState.update {
                    it.copy(isProgressBarVisible = false)
                }
            }
        }
    }

    /**
     * Both fetches share this path. It swaps the day spinner and method layouts for an error view
     * showing the fetch-failed string resource.
     */
    private fun handleDataFetchError() {
        _uiState.update {
            it.copy(
                isErrorViewVisible = true,
                isDaysSpinnerLayoutVisible = false,
                isDeliveryMethodChangeLayoutVisible = false,
                errorViewMessage = R.string.addresserrorslistFetchFailed
            )
        }
    }

    /**
     * Company form settings decide which address details the mapper includes. The chosen day's
     * address id is also passed to the mapper.
     */
    private fun updateUserDeliveryAddressList(userAddressList: List<UiDeliveryAddress>) {
        val internalSupportOptions = appPreferences.companyStorage
        val addressesToUpdate = userAddressList.mapToCheckedDeliveryAddresses(
            withStaircase = internalSupportOptions.showStaircaseOnAddressForm,
            withFloor = internalSupportOptions.showFloorOnAddressForm,
            withStaircaseCode = internalSupportOptions.showStaircaseCodeOnAddressForm,
            withGateCode = internalSupportOptions.showGateCodeOnAddressForm,
            withNote = internalSupportOptions.showNoteOnAddressForm,
            withPlaceOfDelivery = internalSupportOptions.showPlaceOfDeliveryOnAddressForm,
            withDeliveryHours = internalSupportOptions.showDeliveryHoursOnAddressForm,
            selectedOrderDayDeliverAddressId = uiState.value.selectedDayAddressId
        )
        _uiState.update {
            it.copy(
                userDeliveryAddressList = addressesToUpdate
            )
        }
        // `createDelegates` runs only after every enabled list has arrived. When pickup is
        // enabled, it is called from the pickup fetch instead of from here.
        if (uiState.value.pickupInPersonEnabled) {
            getPickupPointsList()
        } else {
            createDelegates()
        }
    }

    /**
     * Reached directly when only pickup is enabled, or chained after addresses. In both cases it
     * owns hiding the progress bar.
     */
    private fun getPickupPointsList() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isProgressBarVisible = true)
            }
            when (val result = selectPickupAddressProvider.getPickupPoints()) {
                is SelectPickupPointProvider.PickupPointsResult.Success -> {
                    handlePickupPointsListFetchSuccess(result.uiPickupPointsList)
                }
                is SelectPickupPointProvider.PickupPointsResult.Error -> {
                    handleDataFetchError()
                    _eventChannel.send(ChangeDeliveryMethodEvent.ShowError(result.exception))
                }
            }
            _uiState.update {
                it.copy(isProgressBarVisible = false)
            }
        }
    }

    /**
     * When the chosen day already has a pickup point, exactly that point is marked selected and
     * all others are cleared. Otherwise the provider's flags are kept as they are.
     */
    private fun handlePickupPointsListFetchSuccess(pickupPointsList: List<UiPickupPoint>) {
        val deliveryPickupPointId = uiState.value.selectedDayPickupPointId
        if (deliveryPickupPointId != null) {
            _uiState.update {
                it.copy(
                    pickupPointsList = pickupPointsList.map {
                        it.copy(
                            isSelected = it.pickupPointId == deliveryPickupPointId
                        )
                    }
                )
            }
        } else {
            _uiState.update {
                it.copy(pickupPointsList = pickupPointsList)
            }
        }
        createDelegates()
    }

    /**
     * Rebuilds `delegatesList` from the two stored lists, so a choice made only in `delegatesList`
     * is replaced by the stored flags. The order is addresses, then pickup points, then the
     * add-new item last.
     */
    private fun createDelegates() {
        val list = mutableListOf<UiDeliveryMethodItem>()
        list.addAll(uiState.value.userDeliveryAddressList.map {
                it.copy(
                    itemId = it.id,
                    isVisible = uiState.value.currentPage == DeliveryMethod.DELIVERY.ordinal
                )
            }
        )
        // A pickup point is visible only on the pickup tab. With a non-blank query it must also
        // contain the query in its name, city or address, ignoring case; `lowercase()` uses the
        // invariant locale. For example, the query "Main" matches the address "12 main st".
        list.addAll(
            uiState.value.pickupPointsList.map { pickupPoint ->
                pickupPoint.copy(
                    isVisible = if (uiState.value.currentPage == DeliveryMethod.PICKUP.ordinal) {
                        if (uiState.value.searchQuery.isNotBlank()) {
                            val searchQuery = uiState.value.searchQuery.lowercase()
                            pickupPoint.name.lowercase().contains(searchQuery)
                                    || pickupPoint.city.lowercase().contains(searchQuery)
                                    || pickupPoint.address.lowercase().contains(searchQuery)
                        } else {
                            true
                        }
                    } else {
                        false
                    },
                    itemId = pickupPoint.pickupPointId,
                )
            }
        )
        // The add-new item has id 0 and is checked only on the delivery tab, the same rule that
        // `updateDelegatesList` applies.
        list.add(
            UiAddNewDeliveryAddress(
                0L,
                isChecked = uiState.value.currentPage == DeliveryMethod.DELIVERY.ordinal
            )
        )
        _uiState.update {
            it.copy(delegatesList = list)
        }
    }

    /**
     * Selection is single across both kinds of item: picking a point clears every address check.
     * Only `delegatesList` changes; `pickupPointsList` keeps its old flags.
     */
    fun pickupPointSelected(pickupPointId: Long) {
        _uiState.update {
            it.copy(
                delegatesList = it.delegatesList.map { item ->
                    when (item) {
                        is UiPickupPoint -> {
                            item.copy(isSelected = item.pickupPointId == pickupPointId)
                        }
                        is UiCheckedDeliveryAddress -> {
                            item.copy(isChecked = false)
                        }
                        else -> item
                    }
                }
            )
        }
    }

    fun pickupPointDetailsClicked(pickupPoint: UiPickupPoint) {
        viewModelScope.launch {
            _eventChannel.send(ChangeDeliveryMethodEvent.NavigateToPickupPointDetails(pickupPoint))
        }
    }

    /**
     * Mirror of `pickupPointSelected`: checking an address clears every pickup point selection.
     */
    fun deliveryAddressClicked(selectedDeliveryAddressId: Long) {
        _uiState.update {
            it.copy(
                delegatesList = it.delegatesList.map { item ->
                    when (item) {
                        is UiCheckedDeliveryAddress -> {
                            item.copy(isChecked = item.id == selectedDeliveryAddressId)
                        }
                        is UiPickupPoint -> {
                            item.copy(isSelected = false)
                        }
                        else -> item
                    }
                }
            )
        }
    }

    /**
     * The company's place-order path goes with the navigation event.
     */
    fun addNewDeliveryAddressClicked() {
        viewModelScope.launch {
            _eventChannel.send(ChangeDeliveryMethodEvent.NavigateToAddNewAddress(appPreferences.companyStorage.placeOrderPath))
        }
    }

    /**
     * Positions other than the delivery and pickup ordinals, and null, are ignored, leaving state
     * as it is.
     */
    fun newTabSelected(tabPosition: Int?) {
        when (tabPosition) {
            DeliveryMethod.DELIVERY.ordinal -> {
                updateDelegatesList(DeliveryMethod.DELIVERY, DeliveryMethod.DELIVERY.ordinal)
            }
            DeliveryMethod.PICKUP.ordinal -> {
                updateDelegatesList(DeliveryMethod.PICKUP, DeliveryMethod.PICKUP.ordinal)
            }
        }
    }

    /**
     * Applies the same visibility rules as `createDelegates` to the existing items, so checked and
     * selected flags survive a tab switch.
     */
    private fun updateDelegatesList(
        deliveryMethod: DeliveryMethod,
        tabPosition: Int
    ) {
        _uiState.update { state ->
            state.copy(
                delegatesList =
                state.delegatesList.map {
                    when (it) {
                        is UiCheckedDeliveryAddress -> {
                            it.copy(isVisible = deliveryMethod == DeliveryMethod.DELIVERY)
                        }
                        is UiPickupPoint -> {
                            it.copy(
                                isVisible = if (deliveryMethod == DeliveryMethod.PICKUP) {
                                    if (state.searchQuery.isNotBlank()) {
                                        val searchQuery = state.searchQuery.lowercase()
                                        it.name.lowercase().contains(searchQuery)
                                                || it.city.lowercase().contains(searchQuery)
                                                || it.address.lowercase().contains(searchQuery)
                                    } else {
                                        true
                                    }
                                } else {
                                    false
                                }
                            )
                        }
                        is UiAddNewDeliveryAddress -> {
                            it.copy(isChecked = deliveryMethod == DeliveryMethod.DELIVERY)
                        }
                        else -> it
                    }
                },
                currentPage = tabPosition
            )
        }
    }

    /**
     * The query is stored first, so later rebuilds and tab switches filter with it.
     */
    fun searchQueryChanged(searchQuery: String) {
        _uiState.update {
            it.copy(searchQuery = searchQuery)
        }
        // A selected point hidden by the query loses its selection here. For example, point A is
        // selected and the query "xyz" does not match it, so A is no longer selected and
        // `confirmButtonClicked` will not send it. Clearing the query later does not select it
        // again.
        val filteredPickupPointsList = unselectItemIfNotVisible(filterUiItems(searchQuery))
        _uiState.update { state ->
            state.copy(
                delegatesList = state.delegatesList.map {
                    when (it) {
                        is UiPickupPoint -> {
                            // Results are merged back by `itemId`, and only the two flags are
                            // copied. Items without a match are left as they are.
                            val selectedPickupPoint = filteredPickupPointsList.firstOrNull { filteredItem ->
                                    filteredItem.itemId == it.itemId
                                }
                            if (selectedPickupPoint != null) {
                                it.copy(
                                    isSelected = selectedPickupPoint.isSelected,
                                    isVisible = selectedPickupPoint.isVisible
                                )
                            } else {
                                it
                            }
                        }
                        else -> it
                    }
                }
            )
        }
    }

    /**
     * Visibility is computed from `delegatesList`. A blank query shows every point, but only on
     * the pickup tab. A non-blank query shows only matches on the pickup tab and hides all points
     * on the delivery tab.
     */
    private fun filterUiItems(searchQuery: String): List<UiPickupPoint> {
        val deliveryMethodsList = uiState.value.delegatesList.filterIsInstance<UiPickupPoint>()
        return if (searchQuery.isBlank()) {
            deliveryMethodsList.map { item ->
                item.copy(
                    isVisible = uiState.value.currentPage == DeliveryMethod.PICKUP.ordinal
                )
            }
        } else {
            val searchQueryLowercase = searchQuery.lowercase()
            deliveryMethodsList.map { item ->
                item.copy(
                    isVisible = if (
                        uiState.value.currentPage == DeliveryMethod.PICKUP.ordinal
                    ) {
                        item.name.lowercase().contains(searchQueryLowercase)
                                || item.city.lowercase().contains(searchQueryLowercase)
                                || item.address.lowercase().contains(searchQueryLowercase)
                    } else {
                        false
                    }
                )
            }
        }
    }

    /**
     * Keeps the rule that no hidden pickup point stays selected.
     */
    private fun unselectItemIfNotVisible(items: List<UiPickupPoint>): List<UiPickupPoint> {
        return items.map { item ->
            if (item.isSelected && !item.isVisible) {
                item.copy(isSelected = false)
            } else {
                item
            }
        }
    }

    /**
     * With delivery on, the address fetch also chains the pickup fetch, so pickup is fetched
     * directly only when delivery is off. With both off, nothing is fetched and no delegates are
     * built. The loaded flag is set as soon as the fetches are launched, not when they finish.
     */
    private fun getDeliveryMethods() {
        if (uiState.value.deliveryEnabled) {
            getDeliveryAddressList()
        }
        if (uiState.value.pickupInPersonEnabled && !uiState.value.deliveryEnabled) {
            getPickupPointsList()
        }
        setDataLoaded(true)
    }

    /**
     * Once `isDataLoaded` is true, later calls on the same ViewModel do not fetch again, even if a
     * fetch failed.
     */
    fun daysSpinnerInitialized() {
        if (uiState.value.isDataLoaded) return
        getDeliveryMethods()
    }

    /**
     * Setting false lets the next `daysSpinnerInitialized` call fetch again.
     */
    fun setDataLoaded(isDataLoaded: Boolean) {
        _uiState.update {
            it.copy(isDataLoaded = isDataLoaded)
        }
    }

    /**
     * Only a different diet id updates state.
     */
    fun dietSelected(selectedDiet: ActiveDiet) {
        if (selectedDiet.orderDietId != _uiState.value.selectedDietId) {
            _uiState.update { it.copy(selectedDietId = selectedDiet.orderDietId) }
        }
    }

    /**
     * `currentPage` holds a `DeliveryMethod` ordinal, and `errorViewMessage` holds a string
     * resource id. `userDeliveryAddressList` and `pickupPointsList` are the fetched sources, and
     * `delegatesList` is the merged list the screen shows and edits.
     */
    data class UiState(
        val delegatesList: List<UiDeliveryMethodItem> = emptyList(),
        val isErrorViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val isDaysSpinnerLayoutVisible: Boolean = false,
        val isDeliveryMethodChangeLayoutVisible: Boolean = true,
        val isRadioGroupVisible: Boolean = false,
        val userDeliveryAddressList: List<UiCheckedDeliveryAddress> = emptyList(),
        val pickupPointsList: List<UiPickupPoint> = emptyList(),
        val selectedDayAddressId: Long? = null,
        val selectedDayPickupPointId: Long? = null,
        val selectedOrderDayId: Long,
        val dietVariantsList: List<ActiveDiet>,
        val isOpenDietsSpinnerImageVisible: Boolean,
        val allowIndividualAddressAndDeliveryChange: Boolean,
        val currentPage: Int,
        val deliveryEnabled: Boolean,
        val pickupInPersonEnabled: Boolean,
        val selectedDayDeliveryMethod: DeliveryMethod? = null,
        val errorViewMessage: Int? = null,
        val searchQuery: String = "",
        val isDataLoaded: Boolean = false,
        val selectedDietId: Long
    )

    /**
     * `ShowError` reports failed list fetches, while `MakeError` reports a failed change request.
     */
    sealed class ChangeDeliveryMethodEvent {
        data class ShowError(val cause: Throwable) : ChangeDeliveryMethodEvent()
        data class MakeError(val cause: Throwable) : ChangeDeliveryMethodEvent()
        object MakeNoAvailableDaysError : ChangeDeliveryMethodEvent()
        object RefreshUserPanel : ChangeDeliveryMethodEvent()
        data class NavigateToAddNewAddress(
            val orderPath: PlaceOrderPath,
        ) : ChangeDeliveryMethodEvent()
        data class NavigateToPickupPointDetails(
            val args: UiPickupPoint
        ) : ChangeDeliveryMethodEvent()
    }

    companion object {
        /**
         * The diet spinner arrow is hidden when the variant count equals this value.
         */
        private const val DIET_VARIANT_COUNT_THRESHOLD = 1
    }
}
