package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.feature.consents.ui.model.ConsentItem.UiAgreement
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.ui.model.UiEmailAddress
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceData
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceDataInputType
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiUserAccount
import pl.garrofen.feature.sharedpreferences.AppPreferences

class OrderSummaryViewModel(
    private val appPreferences: AppPreferences,
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    private val orderSummaryStore: OrderSummaryStore,
) : ViewModel() {

    /**
     * A Channel created without a capacity is rendezvous, so send suspends until the event is
     * received.
     */
    private val eventChannel = Channel<OrderSummaryEvent>()
    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    fun updateInvoiceFormField(inputType: UiInvoiceDataInputType, inputText: String) {
        // With no items loaded yet, the value stays null and the input is dropped.
        orderSummaryItems.value = orderSummaryItems.value?.map { item ->
            if (item is UiInvoiceData) {
                when (inputType) {
                    UiInvoiceDataInputType.COMPANY_NAME -> item.copy(companyName = inputText)
                    UiInvoiceDataInputType.NIP_NUMBER -> item.copy(nipNumber = inputText)
                    UiInvoiceDataInputType.CITY -> item.copy(city = inputText)
                    UiInvoiceDataInputType.POST_CODE -> item.copy(postCode = inputText)
                    UiInvoiceDataInputType.ADDRESS -> item.copy(address = inputText)
                }
            } else {
                item
            }
        } ?: return
    }

    fun onLoyaltyProgramRegulationsClicked() {
        viewModelScope.launch {
            val url = appPreferences.companyStorage.documents
                .firstOrNull { it.code == DocumentType.LOYALTY_PROGRAM }
                ?.document
                .orEmpty()

            // A null result from getUrlInfo sends no navigation event. This includes an empty url
            // when no loyalty program document exists.
            UrlHelper.getUrlInfo(url)?.let { isExternalUrl ->
                eventChannel.send(OrderSummaryEvent.NavigateToLoyaltyProgramRegulations(url, isExternalUrl))
            }
        }
    }

    fun onCreateAccountCheckboxClicked() {
        // The toggled list goes through invalidate before it is published.
        orderSummaryItems.value = orderSummaryItems.value?.let { items ->
            loyaltyDelegatesManager.invalidate(
                items.map { item ->
                    if (item is UiUserAccount) {
                        item.copy(createAccountCheckboxSelected = !item.createAccountCheckboxSelected)
                    } else {
                        item
                    }
                },
            )
        } ?: return
    }

    fun onAgreementCheckboxClicked(uiAgreement: UiAgreement) {
        orderSummaryItems.value.let { orderSummaryItems ->
            if (orderSummaryItems == null) {
                return
            }

            val updatedList = orderSummaryItems.map { item ->
                when {
                    // Only the clicked agreement, matched by both id and name, takes the new
                    // state. A required agreement gets the "required" error when its state is not
                    // true, so a null state counts as unchecked.
                    item is UiAgreement && item.id == uiAgreement.id && item.name == uiAgreement.name ->
                        item.copy(
                            isSelected = uiAgreement.isSelected,
                            errorMessage = RString.res(R.string.globalerrorsinputRequired)
                                .takeIf { uiAgreement.required && uiAgreement.isSelected != true },
                        )
                    // Agreements whose master is the clicked one copy its state, so toggling a
                    // master toggles all of its sub-agreements.
                    item is UiAgreement && item.masterAgreementCode == uiAgreement.code ->
                        item.copy(isSelected = uiAgreement.isSelected)
                    else -> item
                }
            }.let { list ->
                // Keep the master agreement in sync with the state of its sub-agreements
                uiAgreement.masterAgreementCode?.let { masterCode ->
                    if (uiAgreement.isSelected == true) {
                        // Checking any sub-agreement checks its master and clears the master's
                        // error.
                        list.map { item ->
                            if (item is UiAgreement && item.code == masterCode) {
                                item.copy(isSelected = true, errorMessage = null)
                            } else {
                                item
                            }
                        }
                    } else {
                        // The clicked sub-agreement is already updated in the list, so this checks
                        // it together with its siblings. The master is unchecked only when none of
                        // them is still selected.
                        val hasOtherSelected = list.filterIsInstance<UiAgreement>()
                            .filter { it.masterAgreementCode == masterCode }
                            .any { it.isSelected == true }
                        if (!hasOtherSelected) {
                            list.map { item ->
                                if (item is UiAgreement && item.code == masterCode) {
                                    item.copy(
                                        isSelected = false,
                                        errorMessage = RString.res(R.string.globalerrorsinputRequired).takeIf { item.required },
                                    )
                                } else {
                                    item
                                }
                            }
                        } else {
                            list
                        }
                    }
                } ?: list
            }

            // Lists are compared by value, so a click that changes nothing skips invalidate and
            // leaves the LiveData alone.
            if (orderSummaryItems != updatedList) {
                this.orderSummaryItems.value = loyaltyDelegatesManager.invalidate(updatedList)
            }
        }
    }

    fun onEmailInputTextChanged(emailAddress: String) {
        orderSummaryItems.value = orderSummaryItems.value?.map { item ->
            if (item is UiEmailAddress) item.copy(email = emailAddress, errorMessage = null) else item
        } ?: return
    }

    fun onSendOrderLayoutCLicked() {
        viewModelScope.launch {
            // The store is updated before the event is sent, so the bottom sheet data is in place
            // when the sheet is shown.
            orderSummaryStore.updateBottomSheetData(getSummaryBottomSheetData())
            eventChannel.send(OrderSummaryEvent.ShowSummaryBottomSheet)
        }
    }

}
