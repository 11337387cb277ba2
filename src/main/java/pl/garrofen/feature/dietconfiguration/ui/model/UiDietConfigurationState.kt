/*
 * Holds everything the diet configuration screen displays in one immutable value: loading and
 * error status, diet variants, info texts, calendar setup, pricing and discounts, meal validation
 * results, section visibility flags, diet owners and exclusions. As a data class it is updated by
 * copying with changed fields, so each change yields a new state rather than mutating the old one.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import androidx.annotation.StringRes
import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.common.company.model.ExclusionsSelection
import pl.garrofen.feature.dietconfiguration.network.model.MealCaloriesDisplayType
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * Only the leading fields have defaults, so every later field must be passed explicitly. The
 * defaults start empty, false or null, except isPricePerDayVisible, which starts true.
 * errorViewMessage and nextButtonText hold string resource IDs, not text. Prices are preformatted
 * strings, except normalPricePerDay, which stays a BigDecimal.
 */
data class UiDietConfigurationState(
    val isProgressBarVisible: Boolean = false,
    @StringRes val errorViewMessage: Int? = null,
    val uiDietConfigurationVariantsList: List<UiDietVariant> = emptyList(),
    val variantTopInfo: String = "",
    val variantBottomInfo: String = "",
    val calendarTopInfo: String = "",
    val calendarBottomInfo: Int?,
    val infoMealTypes: String = "",
    val dietOwnerInfo: String = "",
    val exclusionsInfo: String= "",
    val infoPortionSize: String="",
    val calendarConfiguration: CalendarConfiguration? = null,
    val dietName: String = "",
    val dietDescription: String = "",
    val discountedPrice: String = "",
    val pricePerDay: String = "",
    val isPricePerDayVisible: Boolean = true, //default: true
    val isDiscountsRangesViewVisible: Boolean = false, //default: false
    val deliveryMethod: DeliveryMethod,
    val uiDiscounts: List<UiDiscount>,
    val normalPricePerDay: BigDecimal,
    val shouldInitRangesView: Boolean,
    val mealTypesValidationResult: SelectedMealsValidationResult,
    val showDietVariantSelection: Boolean,
    val showMealTypeSelection: Boolean,
    val showPortionSizeSelection: Boolean,
    val mealCaloriesDisplayType: MealCaloriesDisplayType?,
    val numberOfMealsValidationResult: NumberOfMealsValidationResult,
    val dietsInShoppingCart :Int,
    val mealTypesHeaderCalories: Int?,
    val discountedPriceVisible: Boolean,
    @StringRes val nextButtonText: Int,
    val caloriesDemandCalculatorVisible: Boolean,
    val buildMenuLaterButtonVisible: Boolean,
    val dietOwnerList: List<UiDietOwner>,
    val exclusionsList: List<UiExclusion>,
    val selectedDietOwnerName: String?,
    val isExclusionsSectionVisible: Boolean,
    val exclusionsSelectionType: ExclusionsSelection,
)
