/*
 * Drives the pickup tab through a UiState flow and a buffered channel of one-shot events. init
 * loads the points and mirrors the selected id from ChooseDeliveryAddressStore onto the list, so a
 * selection made here and one made on the map both travel through the store. Search only flips
 * isVisible. nextButtonClicked checks guest contact data before selectPickupPoint writes the point
 * into the OrderStore's cached args, and resolveNavigation then picks the next screen. The
 * progress bar shows while loading and while repricing.
 */
package pl.garrofen.feature.selectpickuppoint.ui

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsProvider
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination
import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.validator.NipValidator
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.inputText

/**
 * The pickup page of the delivery method screen: the company's pickup points, searchable, one of
 * them chosen (here, on the map or through the screen's store). A guest who orders without an
 * account then enters contact data below the chosen point. On confirm the point goes into every
 * cached order-step args, with the cart repriced for its delivery area when the point changed.
 */
@HiltViewModel
class SelectPickupPointViewModel @Inject constructor(
    private val selectPickupAddressProvider: SelectPickupPointProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val orderStore: OrderStore,
    private val chooseDeliveryAddressStore: ChooseDeliveryAddressStore,
    private val chooseADeliveryAddressHelper: ChooseADeliveryAddressHelper,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val orderFeature: OrderFeature,
    savedStateHandle: SavedStateHandle,
    private val appPreferences: AppPreferences,
    private val deliveryZonedAddressDetailsProvider: DeliveryZonedAddressDetailsProvider,
    private val alaCarteProvider: AlaCarteProvider,
    private val addToCartConfirmationFeature: AddToCartConfirmationFeature,
) : ViewModel() {

    /**
     * The arguments of SelectPickupPointFragment.newInstance; a missing key yields null.
     */
    private val defaultPickupPointId = savedStateHandle.get<Long>("SelectPickupPointArgs")
    /**
     * Only used to navigate to the add-to-cart confirmation; when it is null that step sends no
     * event.
     */
    private val orderDietId = savedStateHandle.get<Long>("OrderDietId")
    /**
     * Contact data given earlier, used to prefill the guest form in onViewCreated.
     */
    private val userData = savedStateHandle.get<UserData>("UserData")
    /**
     * Compared with "ALA_CARTE" when choosing the next screen for the ORDER_DIET source.
     */
    private val menuType = savedStateHandle.get<String>("MenuType")
    /**
     * When null, resolveNavigation sends no event at all.
     */
    val navigationSource = savedStateHandle.get<DeliveryMethodNavigationSource>("NavigationSource")

    /**
     * Passed on when repricing diets; it is null when the company has no default delivery area.
     */
    private val defaultCompanyDeliveryAreaId = appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId

    /**
     * A guest at the end of an order (not on the way to the diet configuration) gives contact
     * data with the pickup point, as with a delivery address.
     */
    private val isGuest = navigationSource != DeliveryMethodNavigationSource.ORDER_DIET && !hasSession()

    /**
     * Stays null until the spinner reports a pick, and is copied into the guest UserData as it is.
     */
    private var selectedCallingCode: UiCallingCode? = null

    /**
     * Kept so a list that arrives after the user typed is narrowed by the same query.
     */
    private var searchQuery = ""

    /**
     * Starts with the company's info text and an empty list; every other field changes only
     * through update calls.
     */
    private val _uiState = MutableStateFlow(
        UiState(infoDeliveryAddress = appPreferences.companyStorage.companyInfo.infoDeliveryAddress.orEmpty())
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Buffered, so the calling codes and the prefilled contact data sent one after the other both
     * reach the screen.
     */
    private val eventChannel = Channel<SelectPickupPointEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector, and events are not replayed to a later
     * one.
     */
    val eventsFlow = eventChannel.receiveAsFlow()

    /**
     * The load and the store collector can finish in either order. Both end in markSelected, so
     * the list ends up showing the store's choice either way.
     */
    init {
        getPickupPoints()

        // The chosen point lives in the screen's store, so a point selected on the map shows here.
        chooseDeliveryAddressStore.storeState
            .onEach { storeState -> markSelected(storeState.selectedPickupPointId) }
            .launchIn(viewModelScope)
    }

    private fun getPickupPoints() {
        viewModelScope.launch {
            _uiState.update { it.copy(isProgressBarVisible = true) }
            when (val result = selectPickupAddressProvider.getPickupPoints()) {
                is SelectPickupPointProvider.PickupPointsResult.Error -> {
                    // On failure the list keeps what it had, which is empty on first load, and the
                    // error goes out as an event.
                    eventChannel.send(SelectPickupPointEvent.ShowError(result.exception))
                }
                is SelectPickupPointProvider.PickupPointsResult.Success -> {
                    // The fresh list replaces the old one and is filtered by any query typed so
                    // far. Every isSelected is false from the mapper until markSelected below.
                    _uiState.update { state ->
                        state.copy(pickupPointsList = filter(result.uiPickupPointsList, searchQuery))
                    }
                    // The point this screen was opened with, as on the delivery page; the store's
                    // choice is then marked on the list just loaded.
                    defaultPickupPointId?.let(chooseDeliveryAddressStore::updateSelectedPickupPoint)
                    // Reads the store's current value directly, because the collector may have
                    // fired before the list existed and so marked nothing.
                    markSelected(chooseDeliveryAddressStore.storeState.value.selectedPickupPointId)
                }
            }
            // Reached after both outcomes, so the progress bar is always cleared.
            _uiState.update { it.copy(isProgressBarVisible = false) }
        }
    }

    /**
     * Marks every point whose id equals the given one and unmarks the rest; a null id unmarks all.
     * Example: id 7 over points 5 and 7 marks only 7.
     */
    private fun markSelected(pickupPointId: Long?) {
        _uiState.update { state ->
            state.copy(pickupPointsList = state.pickupPointsList.map {
                it.copy(isSelected = pickupPointId != null && it.pickupPointId == pickupPointId)
            })
        }
    }

    /**
     * A point shows when its name, city or address holds the query, whatever the case; a blank
     * query shows every point.
     */
    private fun filter(points: List<UiPickupPoint>, searchQuery: String): List<UiPickupPoint> {
        // Example: the query "  Main " becomes "main" and matches the address "12 MAIN St".
        val query = searchQuery.trim().lowercase()
        // Points are only flagged, never removed, so selection and the map still see hidden ones.
        return points.map { point ->
            point.copy(
                isVisible = query.isEmpty() || listOf(point.name, point.city, point.address).any {
                    it.lowercase().contains(query)
                }
            )
        }
    }

    fun searchQueryChanged(searchQuery: String) {
        // Stored first so that a list still loading is filtered by this query too.
        this.searchQuery = searchQuery
        // Filters the list already held; before loading it is empty and stays empty.
        _uiState.update { it.copy(pickupPointsList = filter(it.pickupPointsList, searchQuery)) }
    }

    fun onPickupPointClicked(pickupPointId: Long) {
        // uiState is not touched here; the store collector in init marks the point.
        chooseDeliveryAddressStore.updateSelectedPickupPoint(pickupPointId)
    }

    fun onPickupPointInfoClicked(pickupPoint: UiPickupPoint) {
        viewModelScope.launch { eventChannel.send(SelectPickupPointEvent.NavigateToPickupPointDetails(pickupPoint)) }
    }

    fun onPickupPointNameClicked() {
        // Does nothing when no point is selected.
        val selected = uiState.value.pickupPointsList.firstOrNull { it.isSelected } ?: return
        onPickupPointInfoClicked(selected)
    }

    /**
     * The map gets the whole list and places a marker for each point that has a position.
     */
    fun onPickupPointsMapButtonClicked() {
        viewModelScope.launch {
            // Passes hidden points too, since searching only flags them.
            eventChannel.send(SelectPickupPointEvent.OpenPickupPointsMapFragment(PickupPointsMapArgs(uiState.value.pickupPointsList)))
        }
    }

    /**
     * Back from the chosen point and the contact form to the list.
     */
    fun onChangePickupPointClicked() {
        // Only hides the form; the selection and any entered text stay.
        _uiState.update { it.copy(userDataLayoutVisible = false) }
    }

    /**
     * With the contact form shown, the screen's tabs and its top info give way to the point's own.
     */
    fun setTabLayoutVisibility(userDataLayoutVisible: Boolean) {
        chooseDeliveryAddressStore.setTabLayoutVisibility(!userDataLayoutVisible)
        chooseDeliveryAddressStore.setIsTopInfoDeliveryAddressVisible(!userDataLayoutVisible)
    }

    fun onViewCreated() {
        // Makes the delivery method screen's root visible each time this view is created.
        chooseDeliveryAddressStore.setIsChooseDeliveryMethodRootVisible(true)
        viewModelScope.launch {
            val companyStorage = appPreferences.companyStorage
            // The calling codes go out first and the prefilled data second; the buffered channel
            // keeps that order.
            eventChannel.send(
                SelectPickupPointEvent.SetupCallingCodesSpinner(companyStorage.countryCallingCodes, companyStorage.countryCallingCode)
            )
            // The contact data a guest gave before (editing the pickup point from the summary).
            userData?.let {
                // The checkbox starts ticked when a company name or NIP was given before, so those
                // fields are then validated.
                _uiState.update { state ->
                    state.copy(companyCheckboxSelected = it.companyName.isNotBlank() || it.nipNumber.isNotBlank())
                }
                eventChannel.send(SelectPickupPointEvent.PopulateUserDataForm(it))
            }
        }
    }

    /**
     * Lowercased so that the NIP rule can compare it with "pl".
     */
    fun getCountryCode(): String = appPreferences.companyStorage.countryCode.lowercase()

    /**
     * A stored access token counts as a session. isGuest is fixed from this at construction, so
     * signing in later does not change it.
     */
    fun hasSession(): Boolean = appPreferences.accessToken != null

    fun onCallingCodeSelected(code: UiCallingCode) {
        selectedCallingCode = code
    }

    fun companyCheckboxClicked() {
        _uiState.update { it.copy(companyCheckboxSelected = !it.companyCheckboxSelected) }
    }

    /**
     * Returns a string resource id describing the error, or null when the input is valid. Fields
     * not listed here only have to be non-blank.
     */
    fun validateUserFormField(fieldType: UserDataInputFields, field: TextInputLayout): Int? {
        val inputText = field.getInputText()
        return when (fieldType) {
            UserDataInputFields.EMAIL -> validateIsNotBlank(inputText)
                ?: if (Regex("^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})$").matches(inputText)) null else R.string.globalerrorsincorrectEmail
            // Required only while the company checkbox is ticked; otherwise any text passes.
            UserDataInputFields.COMPANY_NAME -> if (uiState.value.companyCheckboxSelected) validateIsNotBlank(inputText) else null
            UserDataInputFields.COMPANY_NIP_NUMBER -> when {
                !uiState.value.companyCheckboxSelected -> null
                // NipValidator decides for a company in Poland. Elsewhere any non-blank value of
                // up to 50 characters passes, so a 51-character value gets the NIP error.
                getCountryCode() == "pl" -> if (NipValidator.isNipValid(inputText)) null else R.string.globalerrorsincorrectNip
                inputText.isNotBlank() && inputText.length <= 50 -> null
                else -> R.string.globalerrorsincorrectNip
            }
            else -> validateIsNotBlank(inputText)
        }
    }

    private fun validateIsNotBlank(input: String): Int? =
        if (input.isNotBlank()) null else R.string.globalerrorsinputRequired

    /**
     * A login that already has an account offers the guest to sign in instead.
     */
    fun checkIfUserExists(login: String) {
        // A blank login sends no request.
        if (login.isBlank()) return
        viewModelScope.launch {
            if (!deliveryZonedAddressDetailsProvider.isUserLoginAvailable(login)) {
                eventChannel.send(SelectPickupPointEvent.ShowAccountExistsDialog(appPreferences.companyStorage.companyName))
            }
        }
    }

    fun navigateToLogin() {
        viewModelScope.launch { eventChannel.send(SelectPickupPointEvent.NavigateToLogin) }
    }

    /**
     * A guest first gets the contact form below the chosen point; once it is valid, or straight
     * away for everyone else, the point is taken.
     */
    fun nextButtonClicked(userDataInputs: Map<UserDataInputFields, TextInputLayout>) {
        viewModelScope.launch {
            // Needs a point that is both selected and still visible, so a selection hidden by the
            // search makes the button do nothing.
            val pickupPoint = uiState.value.pickupPointsList.firstOrNull { it.isSelected && it.isVisible } ?: return@launch
            // For a guest, the first click only opens the form; the next click validates it and
            // continues.
            if (isGuest && !uiState.value.userDataLayoutVisible) {
                _uiState.update { it.copy(userDataLayoutVisible = true) }
                return@launch
            }
            val guestData = if (isGuest) {
                // Every passed field is checked, and all errors are rendered together in one
                // event.
                val errors = userDataInputs.mapNotNull { (field, layout) -> validateUserFormField(field, layout)?.let { field to it } }
                if (errors.isNotEmpty()) {
                    eventChannel.send(SelectPickupPointEvent.RenderUserDataFormValidationErrors(errors))
                    return@launch
                }
                // getValue throws for a field missing from the map. The first name, last name,
                // email and phone are always read, and the company fields only while the checkbox
                // is ticked.
                fun text(field: UserDataInputFields) = userDataInputs.getValue(field).inputText.trim()
                val isCompany = uiState.value.companyCheckboxSelected
                UserData(
                    firstName = text(UserDataInputFields.FIRST_NAME),
                    lastName = text(UserDataInputFields.LAST_NAME),
                    email = text(UserDataInputFields.EMAIL),
                    phoneNumber = text(UserDataInputFields.PHONE_NUMBER),
                    callingCode = selectedCallingCode,
                    companyName = if (isCompany) text(UserDataInputFields.COMPANY_NAME) else "",
                    nipNumber = if (isCompany) text(UserDataInputFields.COMPANY_NIP_NUMBER) else "",
                )
            } else {
                // A signed-in user, or anyone ordering a diet, carries no contact data with the
                // point.
                null
            }
            // The new userData replaces whatever the point carried before.
            selectPickupPoint(pickupPoint.copy(userData = guestData))
        }
    }

    private suspend fun selectPickupPoint(pickupPoint: UiPickupPoint) {
        // Logged before repricing, so the event is counted even when repricing fails.
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_ADDRESS_SELECTED.value, bundleOf())
        setProgressBarVisibility(true)
        // A single snapshot of the order store is read here, and every update below copies from
        // it.
        val orderStoreState = orderStore.uiState.value
        val orderSummaryFragmentArgs = orderStoreState.chooseADeliveryAddressArgs?.orderSummaryArgs
        // The cart keeps its prices for the point the screen was opened with; another point is
        // priced for its delivery area. A failed lookup has sent its error and stops here.
        val shoppingCart = orderSummaryFragmentArgs?.shoppingCart.orEmpty().let { cart ->
            if (pickupPoint.pickupPointId == defaultPickupPointId) {
                cart
            } else {
                // The error has already been sent; the progress bar is hidden, and no args change
                // and no navigation happens.
                updateShoppingCartData(cart, pickupPoint) ?: run {
                    setProgressBarVisibility(false)
                    return
                }
            }
        }
        orderSummaryFragmentArgs?.let {
            // Each cached args that exists gets the point, the PICKUP method and the cart, and its
            // delivery address is cleared; args absent from the store are skipped.
            orderStore.updateOrderSummaryFragmentArgs(
                it.copy(selectedDeliveryAddressData = null, shoppingCart = shoppingCart, deliveryMethod = DeliveryMethod.PICKUP, pickupPoint = pickupPoint)
            )
        }
        orderStoreState.chooseAdditionsFragmentArgs?.copy(
            selectedDeliveryAddressData = null, shoppingCart = shoppingCart, deliveryMethod = DeliveryMethod.PICKUP, pickupPoint = pickupPoint
        )?.let { args ->
            orderStore.updateChooseAdditionsFragmentArgs(args)
            // The meal-selection args embed the additions args, so they are refreshed only when
            // additions args exist.
            orderStoreState.selectDeliveryMealsFragmentArgs?.let { orderStore.updateSelectDeliveryMealsArgs(it.copy(additionsFragmentArgs = args)) }
        }
        orderStoreState.dietConfigurationFragmentArgs?.let {
            orderStore.updateDietConfigurationFragmentArgs(
                it.copy(selectedDeliveryAddressData = null, shoppingCart = shoppingCart, deliveryMethod = DeliveryMethod.PICKUP, pickupPoint = pickupPoint)
            )
        }
        orderStoreState.chooseADietFragmentArgs?.let {
            orderStore.updateChooseADietFragmentArgs(
                it.copy(selectedDeliveryAddressData = null, shoppingCart = shoppingCart, deliveryMethod = DeliveryMethod.PICKUP, pickupPoint = pickupPoint)
            )
        }
        setProgressBarVisibility(false)
        // Runs after the progress bar is hidden and after all args are written.
        resolveNavigation()
    }

    private suspend fun resolveNavigation() {
        val event = when (navigationSource) {
            // Example: ORDER_DIET with menuType "ALA_CARTE" goes to the à la carte selection
            // without asking orderFeature.
            DeliveryMethodNavigationSource.ORDER_DIET -> when {
                menuType == "ALA_CARTE" -> SelectPickupPointEvent.NavigateToAlaCarteSelection
                orderFeature.resolveNavigation() == DietVariantNavigationDestination.DIET_CONFIGURATION ->
                    SelectPickupPointEvent.NavigateToDietConfiguration
                else -> SelectPickupPointEvent.NavigateToChooseCaloric
            }
            DeliveryMethodNavigationSource.ORDER_SUMMARY -> SelectPickupPointEvent.NavigateUp
            // The last order step decides the target; the confirmation also needs orderDietId and
            // sends nothing without it.
            DeliveryMethodNavigationSource.OTHER -> when (addToCartConfirmationFeature.getNavigationDestination()) {
                LastOrderStepNavigationDestination.ORDER_SUMMARY -> SelectPickupPointEvent.NavigateToOrderSummary
                LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION ->
                    orderDietId?.let { SelectPickupPointEvent.NavigateToAddToCartConfirmation(it) }
            }
            // With no source given, no navigation event is sent.
            null -> null
        }
        event?.let { eventChannel.send(it) }
    }

    /**
     * Each cart item priced for the point's delivery area, in cart order. The first failure sends
     * one error event and returns null.
     */
    private suspend fun updateShoppingCartData(
        shoppingCart: List<ShoppingCartData>,
        pickupPoint: UiPickupPoint,
    ): List<ShoppingCartData>? = shoppingCart.map { cartItem ->
        val dietVariants = when (
            val result = dietConfigurationProvider.getCaloricVariantsList(DataQuery(cartItem.dietId, pickupPoint.deliveryAreaId, null))
        ) {
            is DietConfigurationProvider.CaloricVariantsListResult.Error -> return sendError(result.exception)
            is DietConfigurationProvider.CaloricVariantsListResult.Success -> result.data
        }
        // À la carte items are priced per dish schedule, and repeated ids are dropped before the
        // request.
        if (cartItem.menuType == "ALA_CARTE") {
            val dishScheduleIds = cartItem.alaCarteSelectedMeals.flatMap { it.selectedMeals }.map { it.portionSize.dishScheduleId }.distinct()
            when (val result = alaCarteProvider.getAlaCarteAreaPrices(pickupPoint.deliveryAreaId, dishScheduleIds)) {
                is AlaCarteProvider.AlaCarteAreaPricesResult.Error -> return sendError(result.exception)
                is AlaCarteProvider.AlaCarteAreaPricesResult.Success ->
                    chooseADeliveryAddressHelper.recalculateAlaCartePrices(cartItem, DeliveryMethod.PICKUP, result.data, dietVariants)
            }
        } else {
            // Every other item is repriced from the discounts and additions for the point's area,
            // with no user address.
            when (
                val result = dietConfigurationProvider.getDiscountsAndAdditions(
                    dietId = cartItem.dietId,
                    dietVariantId = cartItem.dietVariantId,
                    dietCaloricVariantId = cartItem.dietCaloricVariantId,
                    deliveryAreaId = pickupPoint.deliveryAreaId,
                    userAddressId = null,
                    deliveryMethod = DeliveryMethod.PICKUP,
                    retryOrderOrderPeriodId = cartItem.orderPeriodId,
                    userClick = false,
                    defaultCompanyDeliveryAreaId = defaultCompanyDeliveryAreaId,
                )
            ) {
                is DietConfigurationProvider.DiscountsAndAdditionsResult.DeliveryAreaError -> {
                    // A delivery area problem arrives as a string resource and gets its own event,
                    // but it ends the whole repricing just like an exception does.
                    eventChannel.send(SelectPickupPointEvent.MakeErrorStringRes(result.message))
                    return null
                }
                is DietConfigurationProvider.DiscountsAndAdditionsResult.Error -> return sendError(result.exception)
                is DietConfigurationProvider.DiscountsAndAdditionsResult.Success ->
                    chooseADeliveryAddressHelper.recalculatePrices(cartItem, result.data, dietVariants, DeliveryMethod.PICKUP)
            }
        }
    }

    /**
     * Returns null so the caller can return this result from inside the map lambda, which ends
     * updateShoppingCartData with null.
     */
    private suspend fun sendError(exception: Throwable): List<ShoppingCartData>? {
        eventChannel.send(SelectPickupPointEvent.MakeError(exception))
        return null
    }

    private fun setProgressBarVisibility(isProgressBarVisible: Boolean) {
        _uiState.update { it.copy(isProgressBarVisible = isProgressBarVisible) }
    }

    /**
     * userDataLayoutVisible switches between the list and the guest form, and
     * companyCheckboxSelected decides whether the company fields are validated.
     */
    data class UiState(
        val pickupPointsList: List<UiPickupPoint> = emptyList(),
        val isProgressBarVisible: Boolean = false,
        val userDataLayoutVisible: Boolean = false,
        val companyCheckboxSelected: Boolean = false,
        val infoDeliveryAddress: String = "",
    )

    /**
     * ShowError comes from loading the list, while MakeError and MakeErrorStringRes come from
     * repricing; the rest drive navigation, the form or dialogs.
     */
    sealed class SelectPickupPointEvent {
        data class ShowError(val exception: ApiException) : SelectPickupPointEvent()
        data class MakeError(val cause: Throwable) : SelectPickupPointEvent()
        data class MakeErrorStringRes(@StringRes val cause: Int) : SelectPickupPointEvent()
        data class NavigateToPickupPointDetails(val args: UiPickupPoint) : SelectPickupPointEvent()
        data class OpenPickupPointsMapFragment(val args: PickupPointsMapArgs) : SelectPickupPointEvent()
        data class SetupCallingCodesSpinner(
            val callingCodesList: List<UiCallingCode>,
            val defaultCallingCode: String,
        ) : SelectPickupPointEvent()
        data class PopulateUserDataForm(val userData: UserData) : SelectPickupPointEvent()
        data class RenderUserDataFormValidationErrors(
            val validationErrors: List<Pair<UserDataInputFields, Int>>,
        ) : SelectPickupPointEvent()
        data class ShowAccountExistsDialog(val companyName: String) : SelectPickupPointEvent()
        object NavigateToLogin : SelectPickupPointEvent()
        object NavigateUp : SelectPickupPointEvent()
        object NavigateToOrderSummary : SelectPickupPointEvent()
        data class NavigateToAddToCartConfirmation(val orderDietId: Long) : SelectPickupPointEvent()
        object NavigateToDietConfiguration : SelectPickupPointEvent()
        object NavigateToChooseCaloric : SelectPickupPointEvent()
        object NavigateToAlaCarteSelection : SelectPickupPointEvent()
    }
}
