package pl.garrofen.feature.ordersummary.ui

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsDetailsScreenType
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceData
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceDataInputType
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedDeliveryAddress
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.userdata.ui.validator.NipValidator
import pl.garrofen.utils.getInputText

class OrderSummaryViewModel : ViewModel() {

    val orderSummaryItems: MutableLiveData<List<UiOrderSummaryItem>>
    private val _uiState: MutableStateFlow<UiOrderSummaryState>
    internal val eventChannel: Channel<OrderSummaryEvent>

    internal val orderStore: OrderStore
    private val hasSession: Boolean
    /**
     * Reading this before it is assigned throws, and the invoice handlers read it.
     */
    lateinit var deliveryMethod: DeliveryMethod
        private set
    private val countryCode: String
    private lateinit var selectedDaysAsString: List<String>

    fun onEditCustomScheduleAdditionClicked(additionId: Long, orderDietId: Long?) {
        viewModelScope.launch {
            // Without summary args, no navigation happens.
            val orderSummaryFragmentArgs = getOrderSummaryFragmentArgs() ?: return@launch
            // This throws NoSuchElementException when no addition has this id.
            val addition = orderSummaryFragmentArgs.additions.first { it.id == additionId }
            // Every selected day starts with a zero multiplier
            val daysAndMultipliers = orderSummaryFragmentArgs.selectedDaysAsString.map { day ->
                DayAndMultiplier(day, 0)
            }
            eventChannel.send(
                OrderSummaryEvent.NavigateToChooseAdditionsDetailsFragment(
                    ChooseAdditionsDetailsFragmentArgs(
                        addition.copy(daysAndMultipliers = daysAndMultipliers),
                        ChooseAdditionsDetailsScreenType.EDIT,
                        orderDietId
                    )
                )
            )
        }
    }

    fun editDeliveryAddress(userAddressId: Long?, pickupPointId: Long?) {
        viewModelScope.launch {
            // The cast throws if the store is not in OrderDataState. The args themselves may still
            // be null.
            val orderSummaryFragmentArgs =
                (orderStore.uiState.value as OrderStore.OrderDataState).orderSummaryFragmentArgs
            orderStore.updateChooseADeliveryAddressArgs(
                chooseADeliveryAddressFragmentArgs = ChooseADeliveryAddressArgs(
                    userAddressId,
                    pickupPointId,
                    DeliveryMethodNavigationSource.ORDER_SUMMARY,
                    null,
                    // Passed on only for guests, and only for the matching delivery method
                    orderSummaryFragmentArgs?.selectedDeliveryAddressData.takeIf {
                        // Stored guest data goes forward only for guests, since users with a
                        // session have saved addresses.
                        !hasSession && deliveryMethod == DeliveryMethod.DELIVERY
                    },
                    orderSummaryFragmentArgs?.pickupPoint?.userData.takeIf {
                        !hasSession && deliveryMethod == DeliveryMethod.PICKUP
                    },
                    orderSummaryFragmentArgs,
                    null
                )
            )
            // The args are stored before the event is sent, so the destination can read them when
            // it opens.
            eventChannel.send(OrderSummaryEvent.NavigateToChooseDeliveryAddress)
        }
    }

    fun pickupPointNameClicked(pickupPoint: UiSelectedPickupPoint) {
        viewModelScope.launch {
            // Nothing is registered when the pickup point has no legal statement.
            pickupPoint.legalStatement?.let {
                CommunicationManager.addParameter(
                    "PickupPointFragmentArgs",
                    PickupPointFragmentArgs(
                        pickupPointId = pickupPoint.pickupPointId,
                        pickupPointName = pickupPoint.pickupPointName.orEmpty(),
                        pickupPointStreet = pickupPoint.pickupPointStreet.orEmpty(),
                        pickupPointTimes = pickupPoint.pickupPointTimes.orEmpty(),
                        legalStatement = it
                    )
                )
            }
        }
    }

    fun onInvoiceCheckboxClicked() {
        // With no items yet, this returns before the state flips, so the flag and the list cannot
        // disagree.
        val memories = orderSummaryItems.value ?: return

        val invoiceSelected = _uiState.value.invoiceSelected
        val newInvoiceSelected = !invoiceSelected

        _uiState.updateAndGet {
            it.copy(invoiceSelected = newInvoiceSelected)
        }

        // Only the item that matches the current delivery method gets the new flag. The other
        // address item keeps its old value.
        val updatedSummaryItems = memories.map { item ->
            when {
                item is UiSelectedDeliveryAddress && deliveryMethod == DeliveryMethod.DELIVERY ->
                    item.copy(invoiceSelected = newInvoiceSelected)

                item is UiSelectedPickupPoint && deliveryMethod == DeliveryMethod.PICKUP ->
                    item.copy(selectedInvoice = newInvoiceSelected)

                else -> item
            }
        }

        // The branch uses the value from before the toggle. False means the checkbox was just
        // turned on, so one empty invoice form is appended unless one already exists. True means
        // it was turned off, so every invoice data item is removed.
        orderSummaryItems.value = when (invoiceSelected) {
            false -> {
                val memoriesContainInvoiceData = updatedSummaryItems.any { it is UiInvoiceData }
                if (!memoriesContainInvoiceData) {
                    val memoriesMutableList = updatedSummaryItems.toMutableList()
                    memoriesMutableList.add(UiInvoiceData.empty())

                    memoriesMutableList
                } else {
                    updatedSummaryItems
                }
            }

            true -> {
                val memoriesWithoutInvoiceData = updatedSummaryItems.filter { it !is UiInvoiceData }
                memoriesWithoutInvoiceData
            }
        }
    }

    fun onCopyInvoiceDataClicked() {
        viewModelScope.launch {
            val selectedInvoice: UiInvoiceData = when (deliveryMethod) {
                // Digital products reuse the delivery address. For example, street "Main",
                // building "5" and apartment "3" give "Main 5 / 3". A blank apartment gives "Main
                // 5".
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                    getOrderSummaryFragmentArgs()?.selectedDeliveryAddressData?.let { uiDeliveryData ->
                        UiInvoiceData(
                            companyName = uiDeliveryData.userData?.companyName.orEmpty(),
                            nipNumber = uiDeliveryData.userData?.nipNumber.orEmpty(),
                            city = uiDeliveryData.city,
                            postalCode = uiDeliveryData.postcode,
                            address =
                            uiDeliveryData.street + " " + uiDeliveryData.buildingNumber +
                                uiDeliveryData.takeIf { it.apartmentNumber.isNotBlank() }
                                    ?.let {
                                        " / ${it.apartmentNumber}"
                                    }.orEmpty(),
                            0L
                        )
                    } ?: return@launch

                // A pickup point has no invoice address, so only the company name and NIP are
                // copied and the address fields stay empty.
                DeliveryMethod.PICKUP -> getOrderSummaryFragmentArgs()?.pickupPoint?.let { uiPickupPoint ->
                    UiInvoiceData(
                        companyName = uiPickupPoint.userData?.companyName.orEmpty(),
                        nipNumber = uiPickupPoint.userData?.nipNumber.orEmpty(),
                        city = "",
                        postalCode = "",
                        address = "",
                        0L
                    )
                } ?: return@launch
            }

            // Every invoice data item is replaced. If the list is null, nothing changes here, but
            // the populate event below is still sent.
            val memories = orderSummaryItems.value
            memories?.map {
                when (it) {
                    is UiInvoiceData -> selectedInvoice
                    else -> it
                }
            }?.let { orderSummaryItems.value = it }

            eventChannel.send(OrderSummaryEvent.PopulateInvoiceData(selectedInvoice))
        }
    }

    @StringRes
    fun validateInvoiceFormField(type: UiInvoiceDataInputType,
                                 field: TextInputLayout): Int? {
        val invoiceDataInput = field.getInputText()

        return when (type) {
            // The NIP checksum rule applies only when the country code is exactly lowercase "pl".
            // Any other country accepts any non-blank value of at most 50 characters, so 51
            // characters is rejected.
            UiInvoiceDataInputType.NIP_NUMBER -> if (countryCode == "pl") {
                if (NipValidator.isNipValid(invoiceDataInput)) {
                    null
                } else {
                    R.string.globalerrorsincorrectNip
                }
            } else {
                if (invoiceDataInput.isBlank() || invoiceDataInput.length > 50) {
                    R.string.globalerrorsincorrectNip
                } else {
                    null
                }
            }

            else -> if (invoiceDataInput.isBlank()) {
                // Fields other than NIP only need to be non-blank.
                R.string.globalerrorsinputRequired
            } else {
                null
            }
        }
    }
}
