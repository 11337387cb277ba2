/*
 * Defines the closed set of events for the diet configuration UI, covering navigation, calendar
 * setup, meal and calendar validation results, errors, dialogs and a meal-removal notice. Because
 * the class is sealed, a `when` over these events can be exhaustive without an else branch.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import androidx.annotation.StringRes
import java.time.DayOfWeek
import java.time.LocalDate

import pl.garrofen.feature.adddietowner.ui.model.AddDietOwnerArgs
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal

/**
 * Events with no payload are objects, so each is one shared instance; events with data are data
 * classes that compare by their fields.
 */
sealed class DietConfigurationEvent {
    object NavigateToSelectDeliveryMeals : DietConfigurationEvent()
    object NavigateToBmrCalculator : DietConfigurationEvent()
    object NavigateToChooseAdditions : DietConfigurationEvent()
    object NavigateToChooseDeliveryMethod : DietConfigurationEvent()
    object NavigateToOrderSummary : DietConfigurationEvent()

    data class SetupDietOwnerExclusions(val exclusionsText: String) : DietConfigurationEvent()
    /**
     * The start date may be null, but the end date must always be given, and the first day of the
     * week travels with the range.
     */
    data class SetCalendarRanges(
        val fromDate: LocalDate?,
        val toDate: LocalDate,
        val firstDayOfWeek: DayOfWeek
    ) : DietConfigurationEvent()
    data class SetCalendarSectionVisibility(val isVisible: Boolean) : DietConfigurationEvent()
    data class RenderMealsValidationError(
        val mealTypesValidationResult: SelectedMealsValidationResult,
        val numberOfMealsValidationResult: NumberOfMealsValidationResult
    ) : DietConfigurationEvent()
    data class ShowCloseOnlyPopup(val validationResult: CalendarValidationResult) :
        DietConfigurationEvent()
    data class MakeError(val message: Throwable) : DietConfigurationEvent()
    /**
     * The Int is an Android string resource id, checked by lint through the annotation, not the
     * message text itself.
     */
    data class MakeErrorFromStringRes(@StringRes val message: Int) : DietConfigurationEvent()
    data class NavigateToAddDietOwner(val args: AddDietOwnerArgs) : DietConfigurationEvent()
    data class NavigateToAddToCartConfirmation(val orderDietId: Long) : DietConfigurationEvent()
    object OpenCartPreviewActivity : DietConfigurationEvent()
    data class ShowDietConfigDetailsDialog(val dietConfigDetails: DietConfigDetails) : DietConfigurationEvent()
    object NavigateUp : DietConfigurationEvent()
    /**
     * Every field has a default, so one instance can describe a single trigger, such as only
     * clickedDay set or only clearAllClicked true, with the rest left null or false.
     */
    data class ShowSelectedMealsRemoveInfo(
        val dietVariantId: Long? = null,
        val dietCaloricVariantId: Long? = null,
        val dietVariantMealId: Long? = null,
        val incrementDietVariantMeal: UiDietVariantMeal? = null,
        val decrementDietVariantMeal: UiDietVariantMeal? = null,
        val orderPeriodCategoryId: Long? = null,
        val orderPeriodId: Long? = null,
        val clickedDay: LocalDate? = null,
        val addWeekClicked: Boolean = false,
        val clearAllClicked: Boolean = false
    ): DietConfigurationEvent()
}
