package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pl.garrofen.R
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceData
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeliveryCost
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryLoyaltyPoints
import pl.garrofen.feature.ordersummary.ui.model.UiRefCodeData
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedDeliveryAddress
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.ordersummary.ui.model.UiSummaryBottomSheetData
import pl.garrofen.feature.ordersummary.ui.model.UiUserAccount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscountAmount
import pl.garrofen.utils.defaultPriceScale
import java.math.BigDecimal

class OrderSummaryViewModel(
    private val hasSession: Boolean,
    private val orderSummaryProvider: OrderSummaryProvider,
    private val loyaltyProgramEnabled: Boolean,
) : ViewModel() {

    /**
     * Must be assigned before validateInvoiceData or validateUserAccountExists runs, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var deliveryMethod: DeliveryMethod

    val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()
    /**
     * Only the first item of each type is used and later duplicates are ignored. A missing price
     * item counts as zero.
     */
    private fun getSummaryBottomSheetData(): UiSummaryBottomSheetData {
        val uiOrderSummaryItems = orderSummaryItems.value
        val uiOrderSummaryLoyaltyPoints =
            uiOrderSummaryItems?.filterIsInstance<UiOrderSummaryLoyaltyPoints>()?.firstOrNull()
        val uiDeliveryCost =
            uiOrderSummaryItems?.filterIsInstance<UiOrderDeliveryCost>()?.firstOrNull()
        val uiExpense =
            orderSummaryItems.value?.filterIsInstance<UiExpense>()?.firstOrNull()
        val deliveryPrice = uiDeliveryCost?.totalDeliveryCost ?: BigDecimal.ZERO
        val dietsPrice = uiExpense?.orderDietsCost ?: BigDecimal.ZERO
        val refundablePrice =
            uiExpense?.refundableDepositsPrice ?: BigDecimal.ZERO
        val totalPrice =
            uiExpense?.discountedTotalOrderPrice ?: BigDecimal.ZERO
        val uiRefCodeData: UiRefCodeData? =
            uiOrderSummaryItems?.filterIsInstance<UiDiscountCode>()?.firstOrNull()?.refCodeData
        val originalTotalPrice = uiExpense?.totalOrderPrice ?: BigDecimal.ZERO
        // The original price is kept only when its scaled value exceeds the discounted total,
        // otherwise it is null. For example, 100.00 against 80.00 keeps 100.00, and 80.00 against
        // 80.00 gives null.
        val originalTotalPriceToDisplay =
            originalTotalPrice.defaultPriceScale()
                .takeIf { it > totalPrice }

        val uiDiscountCode =
            uiOrderSummaryItems?.filterIsInstance<UiDiscountCode>()?.firstOrNull()
        val uiUserDiscountAmount =
            uiOrderSummaryItems?.filterIsInstance<UiUserDiscountAmount>()?.firstOrNull()
        val uiUserDiscount =
            uiOrderSummaryItems?.filterIsInstance<UiUserDiscount>()?.firstOrNull()

        // Only dietsPrice is rescaled here. The other prices are passed on with the scale they
        // arrived with.
        return UiSummaryBottomSheetData(
            dietsPrice = dietsPrice.defaultPriceScale(),
            deliveryPrice = deliveryPrice,
            refundablePrice = refundablePrice,
            totalPrice = totalPrice,
            originalTotalPrice = originalTotalPriceToDisplay,
            pointsBurned = uiOrderSummaryLoyaltyPoints?.points ?: 0,
            userDiscountCode = uiDiscountCode,
            userDiscount = uiUserDiscount,
            userDiscountAmount = uiUserDiscountAmount,
            referralProgramCode = uiRefCodeData
        )
    }

    fun hasSession(): Boolean {
        return hasSession
    }

    fun validateInvoiceData(): Boolean {
        val items = orderSummaryItems.value

        val isInvoiceSelected =
            when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                    items
                        ?.filterIsInstance<UiSelectedDeliveryAddress>()
                        ?.firstOrNull()?.invoiceSelected

                DeliveryMethod.PICKUP ->
                    items
                        ?.filterIsInstance<UiSelectedPickupPoint>()
                        ?.firstOrNull()?.invoiceSelected
            } ?: false

        // Data counts as valid when no invoice was requested, including when the list or the
        // matching address or pickup item is absent.
        if (!isInvoiceSelected) return true

        val uiInvoiceData =
            orderSummaryItems
                .value
                ?.filterIsInstance<UiInvoiceData>()
                ?.firstOrNull()

        // A missing UiInvoiceData item makes every field null, so validation fails.
        val allInvoiceDataIsPresent =
            !uiInvoiceData?.companyName.isNullOrBlank() &&
                    !uiInvoiceData?.nipNumber.isNullOrBlank() &&
                    !uiInvoiceData?.city.isNullOrBlank() &&
                    !uiInvoiceData?.postalCode.isNullOrBlank() &&
                    !uiInvoiceData?.address.isNullOrBlank()

        return allInvoiceDataIsPresent
    }

    fun onPasswordChanged(
        repeatPasswordSection: Boolean,
        password: String
    ) {
        // Nothing is published when the list has not been loaded yet.
        val items = orderSummaryItems.value ?: return

        orderSummaryItems.value = items.map { item ->
            when (item) {
                is UiUserAccount -> {
                    // The flag selects which field receives the text. Every UiUserAccount in the
                    // list is updated.
                    if (repeatPasswordSection) {
                        item.copy(repeatedPassword = password)
                    } else {
                        item.copy(newPassword = password)
                    }
                }

                else -> item
            }
        }
    }

    fun isCreateAccountSelected(): Boolean {
        return orderSummaryItems.value
            ?.filterIsInstance<UiUserAccount>()
            ?.firstOrNull()
            ?.createAccountCheckboxSelected
            ?: false
    }

    fun validateAgreements(): Boolean {
        // Signed-in users skip the consent check entirely.
        if (hasSession) return true

        val items = orderSummaryItems.value

        // A null selection counts as unchecked, so required agreements must be explicitly true.
        val hasErrors = items
            ?.filterIsInstance<ConsentItem.UiAgreement>()
            ?.filter { it.required }
            ?.any { it.isSelected != true }
            ?: false

        if (!hasErrors) return true

        // Errors are set on unchecked required agreements and cleared on all others, so stale
        // messages from an earlier attempt disappear. The new list replaces the LiveData value.
        orderSummaryItems.value = items?.map { item ->
            when (item) {
                is ConsentItem.UiAgreement -> {
                    if (item.required && item.isSelected != true) {
                        item.copy(errorMessage = RString.res(R.string.globalerrorsinputRequired))
                    } else {
                        item.copy(errorMessage = null)
                    }
                }

                else -> item
            }
        }

        return false
    }

    suspend fun validateUserAccountExists(): Boolean {
        // This gives false when a session exists or account creation is not selected.
        return if (!hasSession && isCreateAccountSelected()) {
            // When no email can be found, the result is true without calling the provider.
            val userEmail = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                    getSelectedAddress()?.userData?.email
                }

                DeliveryMethod.PICKUP -> {
                    getSelectedPickupPoint()?.userData?.email
                }
            } ?: return true

            // The result is the negation of the provider's availability check for this email.
            !orderSummaryProvider.isUserLoginAvailable(userEmail)
        } else {
            false
        }
    }

    fun isLoyaltyProgramEnabled() = loyaltyProgramEnabled
}
