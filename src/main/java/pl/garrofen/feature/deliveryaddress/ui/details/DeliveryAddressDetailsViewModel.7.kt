package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.validator.NipValidator
import pl.garrofen.utils.getInputText

class DeliveryAddressDetailsViewModel(
        private val orderStore: OrderStore,
        private val appPreferences: AppPreferences,
        private val selectedDeliveryAddressMapper: SelectedDeliveryAddressMapper,
        private val navigationSource: DeliveryMethodNavigationSource,
) : ViewModel() {

    private var selectedCallingCode: UiCallingCode? = null

    /**
     * Read once when the ViewModel is created; later store changes do not update it.
     */
    private val orderDietId: Long? = orderStore.uiState.value.selectedDeliveryAddressData?.personalData?.dietId

    /**
     * With no country config this falls back to "pl", which turns on full NIP validation.
     */
    private val countryCode = appPreferences.getCountryConfigData()?.countryCode?.lowercase() ?: "pl"

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    /**
     * Buffered, so sends from coroutines do not wait for the screen to collect.
     */
    private val eventChannel = Channel<DeliveryAddressDetailsEvent>(capacity = Channel.BUFFERED)

    fun companyCheckboxClicked() {
        _uiState.update {
            it.copy(
                    companyCheckboxSelected = !it.companyCheckboxSelected,
            )
        }
    }

    /**
     * Returns a string resource id for the error, or null when valid; fields without their own
     * rule only have to be non-blank.
     */
    fun validateUserFormField(fieldType: UserDataInputFields, field: TextInputLayout): Int? {
        val inputText = field.getInputText()
        return when (fieldType) {
            UserDataInputFields.EMAIL -> validateEmail(inputText)
            UserDataInputFields.COMPANY_NAME -> validateCompanyData(inputText)
            UserDataInputFields.COMPANY_NIP_NUMBER -> validateNipNumber(inputText)
            else -> validateIsNotBlank(inputText)
        }
    }


    private fun validateIsNotBlank(text: String) = when {
        text.isBlank() -> R.string.globalerrorsinputRequired
        else -> null
    }

    private fun validateEmail(text: String): Int? {
        val isNotEmpty = validateIsNotBlank(text)
        return when {
            isNotEmpty != null -> isNotEmpty
            Regex("^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})$").matches(text) -> null
            else -> R.string.globalerrorsincorrectEmail
        }
    }

    // Company fields are only validated when the invoice checkbox is selected
    private fun validateCompanyData(text: String) = when {
        !_uiState.value.companyCheckboxSelected -> null
        else -> validateIsNotBlank(text)
    }

    // Polish NIP numbers are fully validated; other countries only need a non-blank value of at most 50 characters
    private fun validateNipNumber(text: String) = when {
        !_uiState.value.companyCheckboxSelected -> null
        countryCode == "pl" -> when {
            NipValidator.isNipValid(text) -> null
            else -> R.string.globalerrorsincorrectNip
        }

        else -> when {
            // Example: 51 characters fails, 50 passes.
            text.isBlank() || text.length > 50 -> R.string.globalerrorsincorrectNip
            else -> null
        }
    }

    fun onCallingCodeSelected(code: UiCallingCode) {
        // Stays null until a code is chosen; null is then passed to the address mapper.
        this.selectedCallingCode = code
    }

    fun checkIfUserExists(login: String) {
        viewModelScope.launch {
            userExistsCheckSteps(login)
        }
    }

    fun navigateToLogin() {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.NavigateToLogin)
        }
    }

    fun isUserDataFormValid(userDataInputs: Map<UserDataInputFields, TextInputLayout>): Boolean {
        val uiState = _uiState.value
        // With a session, or when the user-data layout is hidden, the form is accepted without
        // checking any field.
        if (hasSession() || !uiState.userDataLayoutVisible) return true

        val validationResult: List<Pair<UserDataInputFields, Int>> =
                userDataInputs.mapNotNull { entry ->
                    val field = entry.key
                    val textInputLayout = entry.value
                    val error = validateUserFormField(field, textInputLayout)
                    when {
                        error != null -> field to error
                        else -> null
                    }
                }

        return when {
            validationResult.isEmpty() -> true
            else -> {
                // Errors are sent as an event and drawn later; false is returned right away.
                renderUserDataFormValidationErrors(validationResult)
                false
            }
        }
    }

    private fun renderUserDataFormValidationErrors(validationErrors: List<Pair<UserDataInputFields, Int>>) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderUserDataFormValidationErrors(validationErrors))
        }
    }

    fun goToNextOrderStep(
            request: UiDeliveryAddressRequest,
            userData: Map<UserDataInputFields, String>,
            deliveryArea: UiDeliveryArea?
    ) {
        viewModelScope.launch {
            // The checkbox state is read once here, so the mapped data and the validation use the
            // same value.
            val companyRequiredCheckboxSelected = _uiState.value.companyCheckboxSelected
            // There is no personal data or distance at this point; a missing formatted address is
            // passed as an empty string.
            val selectedDeliveryAddressData =
                    selectedDeliveryAddressMapper.mapToSelectedDeliveryAddressData(
                            request,
                            personalData = null,
                            userData,
                            selectedCallingCode,
                            deliveryArea,
                            _uiState.value.formattedAddress ?: "",
                            deliveryDistance = null to null,
                            companyCheckboxSelected = companyRequiredCheckboxSelected
                    )

            val userDeliveryAreas = appPreferences.companyStorage.deliveryAreas
                .map { it.deliveryAreaId }

            // The selected area may have been removed from the company's delivery areas
            if (selectedDeliveryAddressData.deliveryAreaId !in userDeliveryAreas) {
                eventChannel.send(
                    DeliveryAddressDetailsEvent.MakeErrorStringRes(R.string.addresserrorsdeletedDeliveryArea)
                )
                // Returning here leaves the order store untouched and skips navigation.
                return@launch
            }

            val orderStoreUiState = orderStore.uiState.value
            val orderSummaryFragmentArgs = orderStoreUiState.chooseADeliveryAddressArgs?.orderSummaryArgs
            val initialShoppingCart = orderSummaryFragmentArgs?.shoppingCart
            // The diet owner is updated using the diet id read once at construction; with no cart
            // in the summary args, the cart becomes an empty list.
            var updatedShoppingCart = initialShoppingCart?.updateDietOwner(selectedDeliveryAddressData, orderDietId) ?: emptyList()
            val previousSelectedDeliveryAddressData = orderSummaryFragmentArgs?.selectedDeliveryAddressData

            // The cart is recalculated only when there are no earlier summary args, no earlier
            // address, or the delivery area changed; picking a new address in the same area keeps
            // the cart as it is.
            if (orderSummaryFragmentArgs == null
                || previousSelectedDeliveryAddressData == null
                || selectedDeliveryAddressData.deliveryAreaId != previousSelectedDeliveryAddressData.deliveryAreaId
            ) {
                updatedShoppingCart = updateShoppingCartData(updatedShoppingCart, selectedDeliveryAddressData) ?: emptyList()
            }

            // Each args object is rewritten only if it already exists in the store. All of them
            // switch to DELIVERY and clear the pickup point, so an earlier pickup choice does not
            // carry over.
            val newOrderSummaryFragmentArgs = orderSummaryFragmentArgs?.copy(
                    selectedDeliveryAddressData = selectedDeliveryAddressData,
                    shoppingCart = updatedShoppingCart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    selectedPickupPoint = null
            )

            val chooseAdditionsFragmentArgs = orderStoreUiState.chooseAdditionsFragmentArgs?.copy(
                    selectedDeliveryAddressData = selectedDeliveryAddressData,
                    shoppingCart = updatedShoppingCart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    selectedPickupPoint = null
            )

            val dietConfigurationFragmentArgs = orderStoreUiState.dietConfigurationFragmentArgs?.copy(
                    selectedDeliveryAddressData = selectedDeliveryAddressData,
                    shoppingCart = updatedShoppingCart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    selectedPickupPoint = null
            )

            val chooseADietFragmentArgs = orderStoreUiState.chooseADietFragmentArgs?.copy(
                    selectedDeliveryAddressData = selectedDeliveryAddressData,
                    shoppingCart = updatedShoppingCart,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    selectedPickupPoint = null
            )

            newOrderSummaryFragmentArgs?.let { orderStore.updateOrderSummaryFragmentArgs(it) }
            chooseAdditionsFragmentArgs?.let {
                orderStore.updateChooseAdditionsFragmentArgs(it)
                // The select-delivery-meals args embed the choose-additions args, so they are
                // rewritten with the same copy to keep both screens consistent.
                orderStoreUiState.selectDeliveryMealsFragmentArgs?.copy(chooseAdditionsFragmentArgs = it)?.let { selectDeliveryMealsArgs ->
                    orderStore.updateSelectDeliveryMealsArgs(selectDeliveryMealsArgs)
                }
            }
            dietConfigurationFragmentArgs?.let { orderStore.updateDietConfigurationFragmentArgs(it) }
            chooseADietFragmentArgs?.let { orderStore.updateChooseADietFragmentArgs(it) }
            // Navigation runs only after every store update above has been made.
            resolveNavigation(
                navigationSource = navigationSource,
                orderDietId = orderDietId
            )
        }
    }

    private fun resolveNavigation(navigationSource: DeliveryMethodNavigationSource, orderDietId: Long?) {
        viewModelScope.launch {
            resolveNavigationSteps(navigationSource, orderDietId)
        }
    }

}
