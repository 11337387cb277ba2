package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.garrofen.R
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.company.model.UserAccountCreationPolicy
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.consents.ui.mapper.AgreementsHelper
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.UiAddAnotherDiet
import pl.garrofen.feature.ordersummary.ui.model.UiBottomInfo
import pl.garrofen.feature.ordersummary.ui.model.UiButtonNext
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiEmailAddress
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceData
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOptions
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeliveryCost
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPaymentMethod
import pl.garrofen.feature.ordersummary.ui.model.UiRefCodeData
import pl.garrofen.feature.ordersummary.ui.model.UiUserAccount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscountAmount
import pl.garrofen.feature.sharedpreferences.AppPreferences

class OrderSummaryViewModel(
    private val appPreferences: AppPreferences,
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    private val orderSummaryFeature: OrderSummaryFeature,
) : ViewModel() {

    /**
     * This and the cart data must be set before the items are built, or the build throws.
     */
    private lateinit var deliveryMethod: DeliveryMethod

    private val _uiState = MutableStateFlow(UiOrderSummaryState())
    private val uiState: StateFlow<UiOrderSummaryState> = _uiState.asStateFlow()
    private var promoCode: String? = null
    private var hasSession = false
    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    private val invoiceFormAvailable = appPreferences.companyStorage.invoiceFormAvailable
    lateinit var shoppingCartData: List<ShoppingCartData>

    // Builds the order summary items for the current delivery method and session state.
    private fun createItems(): List<UiOrderSummaryItem> {
        // When there is no address or pickup point, this is null. No delivery area then matches,
        // and no payment methods are offered.
        val selectedAddress = when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> uiState.value.selectedDeliveryAddressData?.deliveryAreaId
            DeliveryMethod.PICKUP -> uiState.value.pickupPoint?.deliveryAreaId
        }

        val deliveryArea = appPreferences.companyStorage.deliveryAreas.firstOrNull { area ->
            selectedAddress?.let { area.deliveryAreaId == it } ?: false
        }

        // If any cart entry is in order-more-meals mode, the add-another-diet item and the
        // discount code are hidden.
        val isOrderMoreMealsMode = shoppingCartData.any { it.isOrderMoreMealsMode }

        return buildList {
            getUserDiscount()?.let {
                add(UiUserDiscount(it, BigDecimal.ZERO, 0L))
            }

            getUserDiscountAmount()?.let {
                add(UiUserDiscountAmount(it, 0L))
            }

            add(UiOrderDeliveryCost(BigDecimal.ZERO, 0L))
            val expense = UiExpense(
                BigDecimal.ZERO,
                BigDecimal(0),
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                0L
            )
            add(expense)
            loyaltyDelegatesManager.createLoyaltyPointsDelegate(9875L, BigDecimal.ZERO, 0, 0)?.let { add(it) }

            appPreferences.companyStorage.companyInfo.infoOrderSummary?.let {
                if (it.isNotEmpty())
                    add(
                        UiBottomInfo(
                            info = it,
                            autoLinksVisible = true,
                            itemId = 0L
                        )
                    )
            }

            if (!isOrderMoreMealsMode) {
                val addAnotherDietFMButtonVisible = orderSummaryFeature.addAnotherDietFMButtonVisible()
                add(UiAddAnotherDiet(itemId = 0L, renewMode = true, isVisibleFMButton = addAnotherDietFMButtonVisible))
            }

            // On the first build, deposits always come from the state, even when no entry is
            // visible.
            if (orderSummaryItems.value.isNullOrEmpty()) {
                add(
                    UiOrderDeposits(
                        orderDepositsItems = uiState.value.checkedMandatoryOrderRefundableDeposits,
                        itemId = 0L
                    )
                )
            } else {
                val depositItems = findUiOrderDeposits()
                // On a rebuild, deposits are re-added only when the first deposit group still has
                // a visible entry.
                if (depositItems.isNotEmpty() && depositItems.firstOrNull()?.orderDepositsItems?.any { it.isVisible } == true) {
                    addAll(depositItems)
                }
            }

            when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> getSelectedAddress()?.let { add(it) }
                DeliveryMethod.PICKUP -> getSelectedPickupPoint()?.let { add(it) }
            }

            // Logged-in users and guests read different settings. The guest setting must be
            // explicitly true.
            val showPromoCodeForm = if (hasSession) {
                appPreferences.companyStorage.customerAppPromoCodeFormAvailable
            } else appPreferences.companyStorage.showPromoCodeForm == true

            // Referral data applies only to guests.
            val refCodeData = if (!hasSession) UiRefCodeData(0L, "", 0.0) else null
            val uiDiscountCode = UiDiscountCode(
                itemId = 0L,
                promoCode = promoCode,
                showPromoCodeForm = showPromoCodeForm,
                refCodeData = refCodeData
            )

            if (!isOrderMoreMealsMode) {
                add(uiDiscountCode)
            }

            loyaltyDelegatesManager.createPayByLoyaltyPointsDelegate(expense, null)?.let { add(it) }

            // Any invoice data already entered is carried into the rebuilt list, so typed values
            // survive a refresh.
            val invoiceFormData = orderSummaryItems.value?.filterIsInstance<UiInvoiceData>()?.firstOrNull()

            if (_uiState.value.invoiceSelected && invoiceFormAvailable) {
                if (invoiceFormData != null) {
                    add(invoiceFormData)
                } else {
                    add(UiInvoiceData.empty())
                }
            }

            val deliveryMethodPayment = buildList {
                if (deliveryArea?.onlinePaymentsAvailable == true) {
                    // The item IDs identify the method: 0 is online, 1 is cash and 2 is wire
                    // transfer. Later checks against item ID 0 depend on this.
                    add(UiPaymentMethod(false, true, 0L))
                }

                if (deliveryArea?.cashAvailable == true) {
                    add(UiPaymentMethod(false, true, 1L))
                }

                if (deliveryArea?.wireTransferAvailable == true) {
                    add(UiPaymentMethod(false, true, 2L))
                }
            }

            if (orderSummaryItems.value.isNullOrEmpty()) {
                addAll(deliveryMethodPayment)
            } else {
                val uiPaymentMethods = findUiPaymentMethod()
                // Previous payment items are reused only when the same methods appear in the same
                // order. Otherwise fresh, unselected ones replace them.
                val paymentMethodsMatch = uiPaymentMethods.map { it.itemId } == deliveryMethodPayment.map { it.itemId }
                if (paymentMethodsMatch) {
                    addAll(uiPaymentMethods)
                } else {
                    addAll(deliveryMethodPayment)
                }
            }

            appPreferences.companyStorage.companyInfo.infoPaymentMethods?.let {
                if (it.isNotEmpty())
                    add(
                        UiBottomInfo(
                            itemId = 645645,
                            info = it,
                            autoLinksVisible = true
                        )
                    )
            }

            add(UiButtonNext(itemId = 0L, renewMode = true))

            // Only the first payment method in the list is handled here. The email field, Stripe
            // options, user account and agreements are all added inside this block, so when the
            // delivery area offers no payment method, none of them appear.
            filterIsInstance<UiPaymentMethod>().firstOrNull()?.let { selectedUiPaymentMethod ->
                val selectedUiPaymentMethodIndex = this.indexOf(selectedUiPaymentMethod)
                val payAfterDeliveryMethodsMatch =
                    findUiPaymentMethod().map { it.itemId } == filterIsInstance<UiPaymentMethod>().map { it.itemId }

                // Preselect the first method only on the first build or when the offered methods
                // changed. Otherwise the reused items from the previous list keep whatever
                // selection they had.
                if (orderSummaryItems.value.isNullOrEmpty() || !payAfterDeliveryMethodsMatch) {
                    // The index was taken before any insertion, so extra fields added at index + 1
                    // always land directly under this method.
                    this@buildList[selectedUiPaymentMethodIndex] = selectedUiPaymentMethod.copy(isSelected = true)

                    // An email field is shown only for a logged-in user whose profile has no
                    // email, when online payment is preselected with one of these operators.
                    if (hasSession && selectedUiPaymentMethod.itemId == 0L) {
                        if (
                            appPreferences.userProfile.email.isBlank() &&
                            (appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.BLUE_MEDIA ||
                                    appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.KEVIN ||
                                    appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.PAYMENNT ||
                                    appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.PAYMOB)
                        ) {
                            this@buildList.add(selectedUiPaymentMethodIndex + 1, UiEmailAddress(null, true, itemId = 0L))
                        }
                    }

                    if (appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.STRIPE) {
                        val uiOnlinePaymentOptions = UiOnlinePaymentOptions(
                            stripePaymentCards = uiState.value.stripePaymentCards,
                            isVisible = true,
                            itemId = 0L
                        )
                        // When both this and the email field are added, this one is inserted
                        // second at the same index, so it sits above the email.
                        this@buildList.add(selectedUiPaymentMethodIndex + 1, uiOnlinePaymentOptions)
                    }
                } else {
                    val uiOnlinePaymentOptions =
                        findUiOnlinePaymentOptions().firstOrNull()
                    val uiEmailField = findUiEmailAddress().firstOrNull()

                    // Both restored fields go to the same index, and the options field is added
                    // second. The result reads: method, online options, email.
                    uiEmailField?.let { this@buildList.add(selectedUiPaymentMethodIndex + 1, it) }
                    uiOnlinePaymentOptions?.let { this@buildList.add(selectedUiPaymentMethodIndex + 1, it) }
                }

                if (!hasSession) {
                    // An existing account item is reused so that typed passwords are kept across
                    // rebuilds.
                    val uiUserAccount = orderSummaryItems.value?.filterIsInstance<UiUserAccount>()?.firstOrNull()

                    uiUserAccount?.let {
                        add(uiUserAccount)
                    } ?: run {
                        // The first value enables the password field and the second enables the
                        // repeat field. With no policy, both are disabled.
                        val places = when (appPreferences.companyStorage.userAccountCreationPolicy) {
                            UserAccountCreationPolicy.NOT_REQUIRED -> Pair(true, false)
                            UserAccountCreationPolicy.OPTIONAL -> Pair(true, true)
                            UserAccountCreationPolicy.REQUIRED -> Pair(false, true)
                            null -> Pair(false, false)
                        }

                        add(
                            UiUserAccount(
                                pointsValue = appPreferences.companyStorage.loyaltyProgram.createAccountPoints ?: 0,
                                passwordEnabled = places.first,
                                passwordDescription = RString.res(R.string.passwordpasswordDescription),
                                password = "",
                                repeatPassword = "",
                                repeatPasswordEnabled = places.second,
                                itemId = 0L
                            )
                        )
                    }
                }

                val agreements = orderSummaryFeature.mapAgreements(appPreferences.companyStorage.agreements)

                if (agreements.isNotEmpty() && !hasSession) {
                    // Agreements already in the list are reused as they stand, not rebuilt from
                    // company settings.
                    val uiAgreements = orderSummaryItems.value?.filterIsInstance<ConsentItem.UiAgreement>()

                    if (uiAgreements.isNullOrEmpty()) {
                        addAll(AgreementsHelper.buildSortedAgreementsList(agreements))
                    } else {
                        addAll(uiAgreements)
                    }
                }
            }
        }
    }


}
