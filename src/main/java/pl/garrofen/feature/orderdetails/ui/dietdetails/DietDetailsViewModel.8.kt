package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.ViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import pl.garrofen.feature.dietconfiguration.network.model.Periodicity
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDayState
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsItem

/**
 * Holds the diet details screen's state type. The first day of the week is set once when this view
 * model is created and stays fixed for its lifetime, as a private read-only property.
 */
class DietDetailsViewModel(
    private val firstDayOfWeek: DayOfWeek,
): ViewModel() {

    // State holder describing the diet details screen.
    data class UiDietDetailsState(
        val isProgressBarVisible: Boolean,
        val errorViewMessage: Int?,
        val dietName: String?,
        val variantName: String?,
        val caloricVariant: String?,
        val dietOwner: String?,
        val dietDays: List<DietDayState>,
        val firstDayOfWeek: DayOfWeek,
        val selectedDate: LocalDate?,
        val selectedTabIndex: Int,
        val deliveryDaysOfWeek: List<Int>,
        val delegates: List<DietDetailsItem>,
        val orderType: Periodicity?,
        val subscriptionRenewDate: LocalDate?,
        val deliveryNumber: String?,
        val isTabLayoutVisible: Boolean,
        val menuType: String?,
    )

}
