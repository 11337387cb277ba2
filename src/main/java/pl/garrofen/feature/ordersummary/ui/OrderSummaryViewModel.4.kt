package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.binaryfork.spanny.Spanny
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.common.userprofile.network.model.DepositPaymentState
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.network.model.DepositType
import pl.garrofen.feature.ordersummary.network.model.MandatoryDepositType
import pl.garrofen.feature.ordersummary.ui.model.UiAddition
import pl.garrofen.feature.ordersummary.ui.model.UiEmailAddress
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOptions
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPaymentMethod
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedDeliveryAddress
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscount
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.AppDateUtils
import java.time.format.DateTimeFormatter
import java.util.Locale

class OrderSummaryViewModel(
    private val orderSummaryFeature: OrderSummaryFeature,
    private val hasSession: Boolean,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    private val locale: Locale = appPreferences.companyStorage.localizationSettings.locale

    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()
    private val uiState: StateFlow<UiOrderSummaryState> = MutableStateFlow(UiOrderSummaryState())

    lateinit var shoppingCartData: List<ShoppingCartData>


    /**
     * Conditionally mandatory deposits depend on what the user has already paid. The customer
     * flags used are the existing-customer ones when hasSession is true and the new-customer ones
     * otherwise. Deposits with any other mandatory type pass through unchanged.
     */
    private fun checkOrderMandatoryConditionallyDeposits(orderRefundableDeposits: List<UiRefundableDeposit>): List<UiRefundableDeposit> {
        val ensureUserRefundableDeposits =
            appPreferences.userProfile.userRefundableDeposits?.filter { deposit ->
                val mandatory =
                    if (hasSession) {
                        deposit.mandatoryForExistingCustomers
                    } else {
                        deposit.mandatoryForNewCustomers
                    }

                // Only deposits that are conditionally mandatory for this kind of customer,
                // already PAID and of ORDER type can waive a requirement.
                mandatory == MandatoryDepositType.MANDATORY_CONDITIONALLY &&
                        deposit.state == DepositPaymentState.PAID && deposit.depositType == DepositType.ORDER
            } ?: emptyList()
        val orderUserMandatoryDepositState = ensureUserRefundableDeposits

        val mapUiRefundableDeposits = orderRefundableDeposits.map { uiRefundableDeposit ->
            val mandatory =
                if (hasSession) {
                    uiRefundableDeposit.mandatoryForExistingCustomers
                } else {
                    uiRefundableDeposit.mandatoryForNewCustomers
                }

            if (mandatory == MandatoryDepositType.MANDATORY_CONDITIONALLY) {
                val paidUserDeposit = orderUserMandatoryDepositState.firstOrNull {
                    // A null id never matches, so a deposit without an id stays mandatory even if
                    // the user has paid deposits.
                    it.refundableDepositId != null
                            && it.refundableDepositId == uiRefundableDeposit.refundableDepositId
                }

                if (paidUserDeposit != null) {
                    // A paid deposit is downgraded to OPTIONAL for both customer kinds, so the
                    // outcome no longer depends on hasSession.
                    uiRefundableDeposit.copy(
                        mandatoryForNewCustomers = MandatoryDepositType.OPTIONAL,
                        mandatoryForExistingCustomers = MandatoryDepositType.OPTIONAL,
                        isMandatoryBecauseOfDiet = false,
                        isOptionalDepositVisible = orderSummaryFeature.isOptionalDepositVisible(),
                    )
                } else {
                    // With no matching paid deposit, both flags become MANDATORY and the deposit
                    // is marked as required by the diet.
                    uiRefundableDeposit.copy(
                        mandatoryForNewCustomers = MandatoryDepositType.MANDATORY,
                        mandatoryForExistingCustomers = MandatoryDepositType.MANDATORY,
                        isMandatoryBecauseOfDiet = true,
                    )
                }
            } else {
                uiRefundableDeposit
            }
        }
        return mapUiRefundableDeposits
    }

    /**
     * Needs shoppingCartData to be set first; reading the lateinit property earlier throws. Only
     * the first cart entry's testOrderPeriodsIds is checked against every entry's orderPeriodId.
     * An empty cart gives false.
     */
    private fun isAnyTestDietInShoppingCart(): Boolean = shoppingCartData.firstOrNull()?.let {
        if(it.testOrderPeriodsIds == null){
            return false
        }
        val orderPeriodIds = shoppingCartData.map { data -> data.orderPeriodId }

        if(orderPeriodIds.isEmpty()) return false
        for (periodId in orderPeriodIds){
            if(it.testOrderPeriodsIds.contains(periodId)){
                return true
            }
        }
        return false
    } ?: false
    private fun getOrderInfoList(): List<UiOrderInfo> {
        return shoppingCartData.map {
            val dietOwner = it.dietOwner ?: getInitialDietOwner()
            val locale = appPreferences.companyStorage.localizationSettings.locale
            // min() and max() compare the raw strings. Both ends are parsed, rewritten as
            // yyyy-MM-dd and then formatted for the locale as "first - last". With no calendar
            // days, deliveryHours is null.
            val deliveryHours = if (it.stringCalendarDays.isNotEmpty()) {
                val minDeliveryDate = AppDateUtils.parseLocalDateFromString(it.stringCalendarDays.min())
                val maxDeliveryDate = AppDateUtils.parseLocalDateFromString(it.stringCalendarDays.max())
                val minDeliveryDateMongoFormat = AppDateUtils.formatLocalDateToStringOfPattern(minDeliveryDate, locale, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                val maxDeliveryDateMongoFormat = AppDateUtils.formatLocalDateToStringOfPattern(maxDeliveryDate, locale, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

                Spanny(AppDateUtils.formatStringDateWithLocale(minDeliveryDateMongoFormat, locale))
                    .append(" - ")
                    .append(AppDateUtils.formatStringDateWithLocale(maxDeliveryDateMongoFormat, locale))
                    .toString()
            } else {
                null
            }
            // Reuses deposits already shown for this same diet and item, matched on both
            // orderDietId and itemId. The list is empty before any items have been posted.
            val depositsForItem =
                orderSummaryItems.value?.filterIsInstance<UiOrderInfo>()
                    ?.flatMap { orderInfo -> orderInfo.dietRefundableDeposits }
                    ?.filter { deposit ->
                        deposit.orderDietId == it.orderDietId &&
                        deposit.dietItemId == it.itemId
                    }
                    ?: emptyList()

            val unselecteStoredMandatoryDeposisitsForItem =
                uiState.value.checkedMandatoryDietRefundableDeposits.filter { deposit ->
                    deposit.orderDietId == it.orderDietId &&
                    deposit.dietItemId == it.itemId
                }

            // Called for every cart entry, including when the owner came from getInitialDietOwner,
            // and before the UiOrderInfo is built.
            updateShoppingCartDataWithDietOwner(it.orderDietId, dietOwner)
            UiOrderInfo(
                dietName = it.dietName,
                dietVariantName = it.dietVariantName,
                calories = it.calories,
                caloriesDisplayName = it.caloriesDisplayName,
                numberOfDays = it.numberOfDays,
                packageSize = it.packageSize,
                pricePerPackage = it.pricePerPackage,
                pricePerDayWithoutDiscount = it.pricePerDayWithoutDiscounts,
                pricePerDayWithDiscount = it.priceInRange,
                packageOrTotalPrice = it.totalPrice,
                totalPackagePriceMealsAndAdditionsWithoutDiscounts = it.discountPrice,
                additions = it.additions.map { addition ->
                    UiAddition(
                        id = addition.id,
                        name = addition.name,
                        additionType = addition.additionType,
                        price = addition.price,
                        numberOfDays = it.numberOfDays,
                        multiplier = addition.multiplier,
                        image = addition.smallImage,
                        additionId = addition.id
                    )
                },
                dietVariantMeals = it.dietVariantMeals,
                dietId = it.itemId,
                dietImage = it.dietImage,
                orderDietId = it.orderDietId,
                deliveryHours = deliveryHours,
                dietOwner = dietOwner,
                isEditActionVisible = true,
                // Deposits already shown for this item win over the stored checked mandatory ones
                dietRefundableDeposits = if (depositsForItem.isNotEmpty()) {
                    depositsForItem
                } else {
                    unselecteStoredMandatoryDeposisitsForItem
                },
                selectedRefundableDepositIds = it.selectedOrderRefundableDepositsIds,
                discountPrice = it.discountPrice,
                isOrderMoreMealsMode = it.isOrderMoreMealsMode,
                pricingModel = it.pricingModel,
                mealsSelectionSupported = it.mealsSelectionEnabled,
                menuType = it.menuType,
                alaCarteSelectedMeals = it.alaCarteSelectedMeals,
                alaCarteSelectedAdditions = it.alaCarteSelectedAdditions,
                alaCarteMenuDiscountPercent = if (it.menuType == "ALA_CARTE") {
                    (it.alaCarteSelectedMeals.map { it.tabData } + it.alaCarteSelectedAdditions.map { it.tabData }).toSet().sortedBy { tabData -> tabData.id }
                        .firstOrNull()
                } else {
                    null
                },
            )
        }
    }

    /**
     * An owner is pre-selected only when the profile has exactly one. With zero or several owners
     * the result is null.
     */
    private fun getInitialDietOwner(): UiDietOwner? =
        appPreferences.userProfile.dietOwners.let { dietOwners ->
            if (dietOwners.size == 1) {
                dietOwners.first()
            } else {
                null
            }
        }

    /**
     * Requires that items have been posted and include a UiExpense. Otherwise the !! or first()
     * throws.
     */
    private fun findUiExpense(): UiExpense {
        return orderSummaryItems.value!!.filterIsInstance<UiExpense>().first()
    }

    /**
     * Throws if no items have been posted yet. An empty list means there is no order info.
     */
    internal fun findUiOrderInfo(): List<UiOrderInfo> {
        return orderSummaryItems.value!!.filterIsInstance<UiOrderInfo>()
    }

    private fun findUiPaymentMethod(): List<UiPaymentMethod> {
        return orderSummaryItems.value?.filterIsInstance<UiPaymentMethod>() ?: emptyList()
    }

    /**
     * Returns null before items are posted and an empty list when there are none, unlike
     * findUiPaymentMethod, which gives an empty list in both cases.
     */
    private fun findUiOnlinePaymentOptions(): List<UiOnlinePaymentOptions>? {
        return orderSummaryItems.value?.filterIsInstance<UiOnlinePaymentOptions>()
    }

    private fun findUiEmailAddress(): List<UiEmailAddress>? {
        return orderSummaryItems.value?.filterIsInstance<UiEmailAddress>()
    }

    private fun findUiOrderDeposits(): List<UiOrderDeposits> {
        return orderSummaryItems.value?.filterIsInstance<UiOrderDeposits>() ?: emptyList()
    }

    /**
     * Throws if called before items are posted.
     */
    private fun findUiSelectedDeliveryAddress(): List<UiSelectedDeliveryAddress> {
        return orderSummaryItems.value!!.filterIsInstance<UiSelectedDeliveryAddress>()
    }

    private fun findUiSelectedPickupPoint(): List<UiSelectedPickupPoint>? {
        return orderSummaryItems.value?.filterIsInstance<UiSelectedPickupPoint>()
    }

    /**
     * Returns null when there is no discount, but still throws if items were never posted.
     */
    private fun findUiUserDiscount(): UiUserDiscount? {
        return if (orderSummaryItems.value!!.filterIsInstance<UiUserDiscount>().isNotEmpty()) {
            orderSummaryItems.value!!.filterIsInstance<UiUserDiscount>().first()
        } else {
            null
        }
    }
}
