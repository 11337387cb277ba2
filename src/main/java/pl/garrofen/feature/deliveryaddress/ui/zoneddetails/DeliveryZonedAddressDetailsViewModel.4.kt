package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryAddressRequestUiMapper
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputValidator
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Builds a zoned delivery address from a dynamic form. It then either saves the address to the
 * account or writes it into the pending order's navigation args.
 */
@HiltViewModel
class DeliveryZonedAddressDetailsViewModel @Inject constructor(
    private val orderStore: OrderStore,
    private val savedStateHandle: SavedStateHandle,
    private val selectedDeliveryAddressMapper: SelectedDeliveryAddressMapper,
    private val addressRequestMapper: DeliveryAddressRequestUiMapper,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    private var selectedCallingCode: UiCallingCode? = null
    /**
     * Null when the screen was opened without a diet id.
     */
    private val orderDietId: Long? = savedStateHandle.get<Long>("orderDietId")
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * Rendezvous channel: send suspends until the screen receives the event, and each event is
     * delivered once.
     */
    private val eventChannel = Channel<DeliveryZonedAddressDetailsEvent>()
    private val validator = DeliveryAddressInputValidator()

    private fun populateStaticInputs(editedAddress: UiDeliveryAddress) {
        viewModelScope.launch {
            val currentState = _uiState.value
            // indexOfFirst gives -1 when no hour matches, including when no hour is selected;
            // takeIf turns that into null, so no SelectDelivery event is sent and the place
            // position is never looked up.
            val selectedDeliveryHourIndex = currentState.deliveryHours.indexOfFirst {
                it.deliveryHourId == currentState.selectedDeliveryHour?.deliveryHourId
            }.takeIf { it != -1 }

            if (selectedDeliveryHourIndex != null) {
                eventChannel.send(
                    DeliveryZonedAddressDetailsEvent.SelectDelivery(
                        deliveryHourPosition = selectedDeliveryHourIndex,
                        deliveryPlacePosition = getSelectedDeliveryPlaceIndex(editedAddress),
                        editedAddress = editedAddress
                    )
                )
            }
        }
    }

    fun onInputFinished(key: DeliveryAddressInputs, text: String) {
        validator.validateInput(key, text)
    }

    fun handleValidation(
        selectOption: String,
        latitude: Double?,
        longitude: Double?,
        editedAddressAreaId: Long?
    ) {
        // Address validation runs only once every dynamic form field passes.
        if (validateDynamicForm(selectOption)) {
            validateAddress(
                model = getAddressModel(selectOption),
                latitude = latitude,
                longitude = longitude,
                editedAddressAreaId = editedAddressAreaId
            )
        }
    }

    fun getAddressModel(selectOption: String) = DeliveryAddressModel().apply {
        uiState.value.items.forEach { item ->
            val value = when (item) {
                is DeliveryAddressFormItem.TextInput -> item.inputText
                is DeliveryAddressFormItem.TextInputAutocomplete -> item.inputText
                is DeliveryAddressFormItem.ComboBox -> handleSelection(item.selectedOption, selectOption)
            }
            // Every form item is written under its own field name, so an unselected combo box is
            // stored as "".
            update(item.nameField, value)
        }
    }

    /**
     * Choosing the combo box's placeholder option (selectOption) counts as no choice, the same as
     * blank or null. For example, a selection equal to selectOption yields "".
     */
    private fun handleSelection(selectedOption: String?, selectOption: String): String =
        if (selectedOption.isNullOrBlank() || selectedOption == selectOption) "" else selectedOption


    fun handleAddressSave(
        inputModel: DeliveryAddressModel,
        place: DeliveryType,
        hour: UiDeliveryHour?,
        navigationSource: DeliveryMethodNavigationSource?,
        userData: Map<UserDataInputFields, String>
    ) {
        // A missing hour or missing area ids ends the save silently, with no request built and no
        // event sent.
        val hourValue = hour ?: return
        val (areaId, parentAreaId) = getDeliveryAreaIds() ?: return
        val (lat, lng) = getLatLng()
        val regionId = getRegionId()

        val request = addressRequestMapper.mapFromNetwork(
            model = inputModel,
            args = DeliveryAddressRequestUiMapper.Args(
                addressId = _uiState.value.mode.addressId,
                deliveryHour = hourValue,
                place = place,
                areaId = areaId,
                parentAreaId = parentAreaId,
                regionId = regionId,
                latitude = lat,
                longitude = lng
            )
        )

        // With a session the address is saved to the account. Without one, both modes instead
        // carry it into the order flow.
        when (val mode = _uiState.value.mode) {
            DeliveryZonedAddressDetailsMode.Adding -> {
                if (uiState.value.hasSession)
                    addDeliveryAddress(request)
                else
                    goToNextOrderStep(request, navigationSource, orderDietId, userData, Pair(lat, lng))
            }

            is DeliveryZonedAddressDetailsMode.Editing -> {
                if (_uiState.value.hasSession)
                    editDeliveryAddress(request)
                else
                    goToNextOrderStep(request, navigationSource, orderDietId, userData, Pair(lat, lng))
            }
        }
    }

    private fun goToNextOrderStep(
        request: UiDeliveryAddressRequest,
        navigationSource: DeliveryMethodNavigationSource?,
        orderDietId: Long?,
        userData: Map<UserDataInputFields, String>,
        latLng: Pair<Double, Double>
    ) {
        viewModelScope.launch {
            // When there is no validation result, regionName is the empty string.
            val address = selectedDeliveryAddressMapper.mapToSelectedDeliveryAddressData(
                request = request,
                uiDeliveryZonedAddressArea = addressValidation.value,
                userData = userData,
                selectedCallingCode = selectedCallingCode,
                uiDeliveryAddress = null,
                regionName = addressValidation.value?.formattedAddress.orEmpty(),
                latLng = latLng,
                isCompanyCheckBoxSelected = _uiState.value.companyCheckboxSelected,
            )
            // The chosen area must still be among the company's stored delivery areas. Otherwise
            // an error is shown and nothing in the order store changes.
            val isAreaIdIsInList =
                appPreferences.companyStorage.deliveryAreas.map { it.deliveryAreaId }
                    .contains(address.deliveryAreaId)
            if (!isAreaIdIsInList) {
                eventChannel.send(
                    DeliveryZonedAddressDetailsEvent.MakeErrorStringRes(R.string.addresserrorsdeletedDeliveryArea)
                )
                return@launch
            }

            val orderStoreState = orderStore.uiState.value
            val orderSummary = orderStoreState.chooseADeliveryAddressArgs?.orderSummaryArgs
            // Null means there is no order summary. An empty list means there is a summary with no
            // cart.
            val currentList =
                if (orderSummary != null) {
                    val currentShoppingCart = orderSummary.shoppingCart
                    if (currentShoppingCart != null)
                        updateDietOwner(currentShoppingCart, address, orderDietId)
                    else emptyList()
                } else null

            // The cart is recalculated only when the delivery area differs from the previously selected one
            val cart = if (
                (orderSummary?.selectedDeliveryAddressData?.deliveryAreaId != address.deliveryAreaId)
            ) {
                // With no order summary the stored area id is null, so this branch runs for any
                // non-null area and starts from an empty list. A null result also becomes an empty
                // cart.
                updateShoppingCartData(currentList ?: emptyList(), address) ?: emptyList()
            } else currentList ?: emptyList()

            // Without an order summary, the summary args are left untouched.
            val navigationData = if (orderSummary != null) {
                orderSummary.copy(
                    addressData = address,
                    shoppingCart = cart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    pickupPoint = null
                )
            } else {
                null
            }

            // Each stored set of screen args is refreshed only if it already exists. All of them
            // get the same address and cart, with DELIVERY set and any pickup point cleared.
            val navigationDataForChooseAdditionsFragment =
                orderStoreState.chooseAdditionsFragmentArgs
                    ?.copy(
                        addressData = address,
                        shoppingCart = cart,
                        deliveryMethod = DeliveryMethod.DELIVERY,
                        pickupPoint = null
                    )

            val navigationDataForDietConfigurationFragment =
                orderStoreState.dietConfigurationFragmentArgs
                    ?.copy(
                        addressData = address,
                        shoppingCart = cart,
                        deliveryMethod = DeliveryMethod.DELIVERY,
                        pickupPoint = null
                    )

            val navigationDataForChooseADietFragment = orderStoreState.chooseADietFragmentArgs
                ?.copy(
                    addressData = address,
                    shoppingCart = cart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    pickupPoint = null
                )

            navigationData?.let {
                orderStore.updateOrderSummaryFragmentArgs(it)
            }

            navigationDataForChooseAdditionsFragment?.let {
                orderStore.updateChooseAdditionsFragmentArgs(it)
                // These args embed a copy of the choose-additions args, so they are rebuilt to
                // carry the new address and cart as well.
                orderStoreState.selectDeliveryMealsFragmentArgs?.let { args ->
                    orderStore.updateSelectDeliveryMealsArgs(
                        args.copy(
                            chooseAdditionsArgs = it,
                        )
                    )
                }
            }

            navigationDataForDietConfigurationFragment?.let {
                orderStore.updateDietConfigurationFragmentArgs(it)
            }

            navigationDataForChooseADietFragment?.let {
                orderStore.updateChooseADietFragmentArgs(it)
            }

            // Runs only after every order store update above, or not at all when the area check
            // fails.
            resolveNavigation(navigationSource, orderDietId)
        }
    }

    private fun resolveNavigation(navigationSource: DeliveryMethodNavigationSource?, orderDietId: Long?) {
        viewModelScope.launch {
            resolveNavigationSteps(navigationSource, this@DeliveryZonedAddressDetailsViewModel, orderDietId)
        }
    }
}
