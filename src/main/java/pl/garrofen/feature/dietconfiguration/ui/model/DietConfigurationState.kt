/*
 * Holds one immutable snapshot of the diet configuration screen's state: loading and error flags,
 * the diet variants from the network with the user's choices, display texts, delivery and calendar
 * settings, prices, cart contents and exclusion options. Callers build a new snapshot to change
 * anything, since every property is a val.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import java.math.BigDecimal
import java.time.LocalDate
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.common.company.model.ExclusionsSelection
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.network.model.NetworkCompanyExclusion
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.defaultPriceScale

/**
 * Callers must pass deliveryMethod, selectedDeliveryAddressData (which may be null but has no
 * default), dietName, dietDescription, shoppingCart, caloriesDemandCalculatorVisible,
 * isExclusionsSectionVisible and exclusionsSelectionType. The defaults run only when the
 * constructor is called without that argument. So currentMonth takes today's date at construction,
 * while copy() keeps the existing month. Both prices start at zero with the default price scale.
 */
data class DietConfigurationState(
    val isProgressBarVisible: Boolean = false,
    val errorViewMessage: Int? = null,

    val networkDietVariantList: List<NetworkDietVariantDetails> = emptyList(),
    val userActions: VariantUserActions = VariantUserActions.empty(),

    val variantTopInfo: String = "",
    val infoMealTypes: String = "",
    val infoPortionSize: String = "",
    val dietOwnerInfo: String = "",
    val exclusionsInfo: String = "",

    val deliveryMethod: DeliveryMethod,
    val orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions? = null,
    val calendarDisplayMode: CalendarDisplayMode = CalendarDisplayMode.SELECT_FIRST_ORDER_DATE,
    val selectedDeliveryAddressData: SelectedDeliveryAddressData?,
    val currentMonth: LocalDate = LocalDate.now(),

    val subscriptionRenewDays: Set<LocalDate> = emptySet(),
    val firstOrderDayInfoViewVisible: Boolean = false,

    val dietName: String,
    val dietDescription: String,
    val discountedPrice: BigDecimal = BigDecimal.ZERO.defaultPriceScale(),
    val pricePerDay: BigDecimal = BigDecimal.ZERO.defaultPriceScale(),

    val isTestOrder: Boolean = false,

    val shouldInitRangesView: Boolean = false,
    val mealsValidationErrorMessage: RString? = null,
    val shoppingCart: List<ShoppingCartData>,
    val hideCalendar: Boolean = false,
    val dietsInShoppingCart: Int = 0,
    val caloriesDemandCalculatorVisible: Boolean,

    val dietOwnerList: List<UiDietOwner> = emptyList(),
    val companyExclusionsList: List<NetworkCompanyExclusion> = emptyList(),
    val isExclusionsSectionVisible: Boolean,
    val exclusionsSelectionType: ExclusionsSelection,

    val verifySelection: Boolean = true,
)
